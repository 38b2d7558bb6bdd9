/*
 * Exercises File > New, Open and Save through the menus and the file chooser, and compares what
 * the panels hold by saving both into one text. A room file holds the item panel's count and
 * tab-separated pieces, followed by the room panel's. Also checks that a bad file is reported on
 * standard output with the panels left empty, and that names are drawn only while shown.
 */
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;
import java.util.Arrays;
import javax.swing.JOptionPane;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** File > New, Open and Save, and how the panels draw what they hold. */
public class RoomFileTest extends ProgramDriver
{
	/**
	 * Two pieces for each panel: a count line, then one line per piece with name, x, y, width and
	 * length.
	 */
	static final String room="2\nBed\t0\t0\t20\t30\nChair\t0\t32\t6\t6\n2\nBed\t10\t5\t20\t30\nChair\t40\t10\t6\t6\n";

	@Rule
	public TemporaryFolder folder=new TemporaryFolder();

	File write(String name,String text) throws IOException
	{
		return Files.writeString(new File(folder.getRoot(),name).toPath(),text).toFile();
	}

	String panels()
	{
		StringWriter text=new StringWriter();
		itemPanel(frame).savePanel(new PrintWriter(text));
		mainPanel(frame).savePanel(new PrintWriter(text));
		return text.toString();
	}

	void open(File file) throws Exception
	{
		click("Open");
		choose("Open File",file);
	}

	void save(File file) throws Exception
	{
		click("Save");
		choose("Save File",file);
	}

	@Test
	public void openFillsBothPanelsAndSaveWritesThemBackAsFurn() throws Exception
	{
		open(write("room.furn",room));
		assertEquals(room,panels());

		save(new File(folder.getRoot(),"copy"));
		// Saving under "copy" should add the .furn extension.
		File copy=new File(folder.getRoot(),"copy.furn");
		assertEquals(room,Files.readString(copy.toPath()));
		open(copy);
		assertEquals(room,panels());
	}

	@Test
	public void newEmptiesBothPanels() throws Exception
	{
		open(write("room.furn",room));
		click("New");
		onEdt(() -> {});
		assertEquals("0\n0\n",panels());
	}

	@Test
	public void saveKeepsAnExtensionAndOverwritesOnlyAfterYes() throws Exception
	{
		File file=write("room.txt",room);
		save(file);
		answer(pane("I Have a Question"),JOptionPane.NO_OPTION);
		assertEquals(room,Files.readString(file.toPath()));

		save(file);
		answer(pane("I Have a Question"),JOptionPane.YES_OPTION);
		// After Yes, the file holds a fresh program's panels, each an empty count.
		assertEquals("0\n0\n",Files.readString(file.toPath()));
	}

	@Test
	public void malformedFileIsReportedAndKeepsThePanels() throws Exception
	{
		PrintStream console=System.out;
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		open(write("bad.furn","1\nBed\tten\t0\t20\t30\n0\n"));
		System.setOut(console);
		assertTrue(out.toString().startsWith("ERROR: "));
		// The panels stay as they were at start, both empty.
		assertEquals("0\n0\n",panels());
		assertTrue(frame.isShowing());
	}

	@Test
	public void piecesAreDrawnAtTheScaleWithNamesOnlyWhileVisible() throws Exception
	{
		MainPanel room=mainPanel(frame);
		room.setScaleFactor(2);
		assertEquals(new Dimension(41,61),drawn(room));
		assertTrue(ink(room)>0);

		room.setVisibleNames(false);
		assertEquals(0,ink(room));
	}

	/** Paints the 20 by 30 piece at scale 2 and counts the dark pixels inside its border. */
	static long ink(MainPanel panel)
	{
		BufferedImage image=new BufferedImage(41,61,BufferedImage.TYPE_INT_RGB);
		panel.setSize(41,61);
		panel.paint(image.getGraphics());
		// The bottom-right pixel at (40, 60) lies on the piece's border, so it must be opaque
		// black.
		assertEquals(0xff000000,image.getRGB(40,60));
		// Counts pixels inside the 1-pixel border whose blue channel is below 128; with the border
		// left out, only drawn text darkens them.
		return Arrays.stream(image.getRGB(1,1,39,59,null,0,39)).filter(p -> (p&0xff)<128).count();
	}
}
