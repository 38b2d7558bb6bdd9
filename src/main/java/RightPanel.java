/*
 * Scroll pane whose viewport shows the one room panel it creates.
 */
import javax.swing.JScrollPane;

class RightPanel extends JScrollPane
{
	private MainPanel mainPanel=new MainPanel();

	public RightPanel()
	{
		setViewportView(mainPanel);
	}

	public MainPanel getMainPanel()
	{
		return mainPanel;
	}
}
