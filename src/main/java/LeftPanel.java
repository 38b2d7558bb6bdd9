import java.awt.Dimension;

import javax.swing.JScrollPane;

class LeftPanel extends JScrollPane
{
	private ItemPanel itemPanel=new ItemPanel();

	public LeftPanel()
	{
		setViewportView(itemPanel);
		// Keeps the side visible while the item panel is empty.
		setPreferredSize(new Dimension(180,400));
	}

	public ItemPanel getItemPanel()
	{
		return itemPanel;
	}
}
