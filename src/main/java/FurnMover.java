/*
 * Starts the program by building one window with the item panel on the left, the room panel in the
 * center and a status label at the bottom, all three handed to the menu bar.
 */
import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class FurnMover
{
	public static void main(String[] args)
	{
		JFrame frame=new JFrame("Furniture Mover");
		JLabel out=new JLabel();
		LeftPanel leftPanel=new LeftPanel();
		RightPanel rightPanel=new RightPanel();

		frame.setJMenuBar(new FurnMenuBar(frame,out,leftPanel,rightPanel));
		frame.getContentPane().add(leftPanel,BorderLayout.WEST);
		frame.getContentPane().add(rightPanel,BorderLayout.CENTER);
		frame.getContentPane().add(out,BorderLayout.SOUTH);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(700,500);
		frame.setVisible(true);
	}
}
