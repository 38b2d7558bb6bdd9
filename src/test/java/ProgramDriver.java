import java.awt.*;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import javax.swing.*;
import org.junit.*;

/**
 * Starts the program as its users do and answers its dialogs, in the project folder beside
 * furn.jar and instructions.html. The options.dat found there is put back afterwards.
 */
public abstract class ProgramDriver
{
	static final File options=new File(FurnMenuBar.optionFileName);
	static byte[] foundOptions;
	JFrame frame;

	@BeforeClass
	public static void keepOptions() throws IOException
	{
		foundOptions=options.exists() ? Files.readAllBytes(options.toPath()) : null;
	}

	@AfterClass
	public static void restoreOptions() throws IOException
	{
		options.delete();
		if(foundOptions!=null)
		{
			Files.write(options.toPath(),foundOptions);
		}
	}

	@Before
	public void startWithoutOptions()
	{
		options.delete();
		frame=startProgram();
	}

	@After
	public void closeWindows()
	{
		for(Window w:Window.getWindows())
		{
			w.dispose();
		}
	}

	static JFrame startProgram()
	{
		List<Frame> before=Arrays.asList(Frame.getFrames());
		FurnMover.main(new String[0]);
		for(Frame f:Frame.getFrames())
		{
			if(f instanceof JFrame&&!before.contains(f))
			{
				return (JFrame)f;
			}
		}
		throw new AssertionError("no window");
	}

	static FurnMenuBar menuBar(JFrame f)
	{
		return (FurnMenuBar)f.getJMenuBar();
	}

	static ItemPanel itemPanel(JFrame f)
	{
		return all(f,LeftPanel.class).get(0).getItemPanel();
	}

	static MainPanel mainPanel(JFrame f)
	{
		return all(f,RightPanel.class).get(0).getMainPanel();
	}

	/** Clicks later on the event thread, so that a modal dialog it opens can be answered. */
	void click(String text)
	{
		for(int m=0;m<frame.getJMenuBar().getMenuCount();m++)
		{
			for(Component item:frame.getJMenuBar().getMenu(m).getMenuComponents())
			{
				if(item instanceof JMenuItem&&text.equals(((JMenuItem)item).getText()))
				{
					SwingUtilities.invokeLater(((JMenuItem)item)::doClick);
				}
			}
		}
	}

	static JDialog dialog(String title) throws Exception
	{
		for(int i=0;i<200;i++)
		{
			for(Window w:Window.getWindows())
			{
				if(w.isShowing()&&w instanceof JDialog&&title.equals(((JDialog)w).getTitle()))
				{
					return (JDialog)w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog "+title);
	}

	static JOptionPane pane(String title) throws Exception
	{
		return all(dialog(title),JOptionPane.class).get(0);
	}

	static void answer(JOptionPane pane,int value) throws Exception
	{
		onEdt(() -> pane.setValue(value));
	}

	void choose(String title,File file) throws Exception
	{
		dialog(title);
		onEdt(() -> menuBar(frame).getFileChooser().setSelectedFile(file));
		onEdt(menuBar(frame).getFileChooser()::approveSelection);
	}

	/** Runs r on the event thread, then waits until the menu job it ends has finished. */
	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** The size that a 20 by 30 piece at (0, 0) gives the panel. */
	static Dimension drawn(ItemPanel panel) throws IOException
	{
		panel.loadPanel(new BufferedReader(new StringReader("1\nBed\t0\t0\t20\t30\n")));
		return panel.getPreferredSize();
	}

	static <T> List<T> all(Container c,Class<T> type)
	{
		List<T> found=new ArrayList<>();
		for(Component child:c.getComponents())
		{
			if(type.isInstance(child))
			{
				found.add(type.cast(child));
			}
			found.addAll(all((Container)child,type));
		}
		return found;
	}
}
