/*
 * Modal dialog that edits the item scale, the room scale and whether names are shown, reading and
 * writing those values directly on the menu bar's fields. Each showing reloads the fields from the
 * menu bar and marks the answer as cancelled. Only OK with two whole numbers of at least 1 stores
 * the values and sets the flag that isOK gives the caller once the modal call returns.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class OptionDialog extends JDialog
{
	private FurnMenuBar menuBar;
	private JTextField itemScale;
	private JTextField mainScale;
	private JCheckBox showNames;
	private boolean ok=false;

	public OptionDialog(JFrame newJF, FurnMenuBar newMenuBar)
	{
		super(newJF,"Options",true);
		menuBar=newMenuBar;

		itemScale=new JTextField(4);
		mainScale=new JTextField(4);
		showNames=new JCheckBox("Show names");

		JPanel fields=new JPanel(new GridLayout(3,2,5,5));
		fields.add(new JLabel("Item scale factor"));
		fields.add(itemScale);
		fields.add(new JLabel("Main scale factor"));
		fields.add(mainScale);
		fields.add(showNames);

		JButton okButton=new JButton("OK");
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					int newItemScale=Integer.parseInt(itemScale.getText().trim());
					int newMainScale=Integer.parseInt(mainScale.getText().trim());
					// A value below 1 goes down the same error path as text that is not a number,
					// so both "" and "0" keep the dialog open and store nothing.
					if(newItemScale<1||newMainScale<1)
					{
						throw new NumberFormatException();
					}

					menuBar.itemScaleFactor=newItemScale;
					menuBar.mainScaleFactor=newMainScale;
					menuBar.showNames=showNames.isSelected();
					// Set only after all three values are stored; hiding a modal dialog then lets
					// the caller's blocked setVisible(true) return.
					ok=true;
					setVisible(false);
				}
				catch(NumberFormatException n)
				{
					JOptionPane.showMessageDialog(OptionDialog.this,"A scale factor must be a whole number of at least 1.","Error",JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		JButton cancelButton=new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		});

		JPanel buttons=new JPanel();
		buttons.add(okButton);
		buttons.add(cancelButton);

		getContentPane().add(fields,BorderLayout.CENTER);
		getContentPane().add(buttons,BorderLayout.SOUTH);
	}

	/**
	 * Each showing starts from the options in use, and as cancelled, so closing answers false.
	 */
	public void setVisible(boolean visible)
	{
		if(visible)
		{
			ok=false;
			itemScale.setText(""+menuBar.itemScaleFactor);
			mainScale.setText(""+menuBar.mainScaleFactor);
			showNames.setSelected(menuBar.showNames);
			setLocationRelativeTo(getOwner());
		}
		super.setVisible(visible);
	}

	public boolean isOK()
	{
		return ok;
	}
}
