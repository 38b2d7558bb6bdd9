/**
 * The room: the item panel's pieces and drawing, with names that can be hidden.
 */
class MainPanel extends ItemPanel
{
	public void setVisibleNames(boolean newShowNames)
	{
		showNames=newShowNames;
		repaint();
	}
}
