/*
 * Checks the started window's menus, panels and close operation, the About and Instructions
 * messages with their 32-pixel icon, and that Exit asks to end the program with status 0.
 */
import static org.junit.Assert.*;

import java.security.Permission;
import javax.swing.*;
import org.junit.Test;

/** Start, Exit and the Help menu. */
public class FurnMoverTest extends ProgramDriver
{
	@Test
	public void startShowsTheMenusAndBothPanels()
	{
		assertEquals("File",frame.getJMenuBar().getMenu(0).getText());
		assertEquals("Help",frame.getJMenuBar().getMenu(1).getText());
		assertTrue(itemPanel(frame).isShowing());
		assertTrue(mainPanel(frame).isShowing());
		assertEquals(JFrame.EXIT_ON_CLOSE,frame.getDefaultCloseOperation());
	}

	@Test
	public void aboutShowsTheTextWithTheIconFromTheJar() throws Exception
	{
		click("About");
		JOptionPane about=pane("About Furniture Mover");
		assertEquals(FurnMenuBar.aboutMessage,about.getMessage());
		assertEquals(32,about.getIcon().getIconWidth());
	}

	@Test
	public void instructionsShowThePageWithTheIcon() throws Exception
	{
		click("Instructions");
		JOptionPane instructions=pane("Instructions for Furniture Mover");
		assertEquals(32,instructions.getIcon().getIconWidth());
		JEditorPane page=all(instructions,JEditorPane.class).get(0);
		// The page text may load after the message opens, so this polls up to 100 times at 50 ms
		// each, about five seconds.
		for(int i=0;i<100&&!page.getText().contains("room file");i++)
		{
			Thread.sleep(50);
		}
		assertTrue(page.getText().contains("room file"));
	}

	@Test
	public void exitEndsTheProgram() throws Exception
	{
		int[] status={-1};
		// Exit would end the test run, so this manager records the requested status and refuses
		// the exit by throwing, while every other permission check passes.
		System.setSecurityManager(new SecurityManager()
		{
			public void checkPermission(Permission p) {}

			public void checkExit(int code)
			{
				status[0]=code;
				throw new SecurityException();
			}
		});
		click("Exit");
		// Runs on the event thread after the queued Exit click, so the status is already recorded
		// when the manager is removed.
		onEdt(() -> System.setSecurityManager(null));
		assertEquals(0,status[0]);
	}
}
