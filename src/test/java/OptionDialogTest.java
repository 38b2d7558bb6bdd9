/*
 * Drives File > Options through its dialog. options fills the two scale fields and the check box,
 * and press clicks a button without blocking. OK should write the two scales, the names flag and
 * the file chooser's folder as one tab-separated line, which a second started program reads back.
 * Cancel, closing and refused input should leave no file.
 */
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import javax.swing.*;
import org.junit.Test;

/** File > Options, and options.dat read back at the next start. */
public class OptionDialogTest extends ProgramDriver
{
	JDialog options(String itemScale,String mainScale,boolean names) throws Exception
	{
		click("Options");
		JDialog options=dialog("Options");
		onEdt(() -> {
			all(options,JTextField.class).get(0).setText(itemScale);
			all(options,JTextField.class).get(1).setText(mainScale);
			all(options,JCheckBox.class).get(0).setSelected(names);
		});
		return options;
	}

	/** Pressed later, as OK may open a message over the dialog. */
	static void press(JDialog options,String button) throws Exception
	{
		for(JButton b:all(options,JButton.class))
		{
			if(button.equals(b.getText()))
			{
				SwingUtilities.invokeLater(b::doClick);
			}
		}
		// Waits until the event queue has moved past the queued click.
		onEdt(() -> {});
	}

	@Test
	public void okRedrawsThePanelsAndTheNextStartReadsTheOptionsBack() throws Exception
	{
		press(options("5","2",false),"OK");
		String folder=menuBar(frame).getFileChooser().getCurrentDirectory().getCanonicalPath();
		assertEquals("5\t2\tfalse\t"+folder+"\n",Files.readString(options.toPath()));
		// With item scale 5, the 20 by 30 piece gives (20*5+1, 30*5+1) = 101 by 151, and room
		// scale 2 gives 41 by 61.
		assertEquals(new Dimension(101,151),drawn(itemPanel(frame)));
		assertEquals(new Dimension(41,61),drawn(mainPanel(frame)));
		assertFalse(mainPanel(frame).showNames);

		JFrame next=startProgram();
		assertEquals(new Dimension(101,151),drawn(itemPanel(next)));
		assertEquals(new Dimension(41,61),drawn(mainPanel(next)));
		assertFalse(mainPanel(next).showNames);
		assertEquals(folder,menuBar(next).getFileChooser().getCurrentDirectory().getCanonicalPath());
	}

	@Test
	public void cancelOrClosingWritesNothing() throws Exception
	{
		press(options("5","2",true),"OK");
		// Deletes the file written by the first OK, so any file found later would have come from
		// Cancel or closing.
		options.delete();
		press(options("7","7",false),"Cancel");
		assertFalse(options.exists());

		JDialog dialog=options("7","7",false);
		dialog.dispatchEvent(new WindowEvent(dialog,WindowEvent.WINDOW_CLOSING));
		onEdt(() -> {});
		assertFalse(options.exists());
		click("Options");
		// Reopening still shows 5, so neither the cancelled nor the closed choice of 7 was kept.
		assertEquals("5",all(dialog("Options"),JTextField.class).get(0).getText());
		assertEquals(new Dimension(101,151),drawn(itemPanel(frame)));
		assertTrue(mainPanel(frame).showNames);
	}

	@Test
	public void scaleBelowOneOrNotANumberIsRefused() throws Exception
	{
		for(String scale:new String[] {"","0"})
		{
			JDialog dialog=options(scale,"2",true);
			press(dialog,"OK");
			answer(pane("Error"),JOptionPane.OK_OPTION);
			assertTrue(dialog.isShowing());
			press(dialog,"Cancel");
		}
		assertFalse(options.exists());
	}
}
