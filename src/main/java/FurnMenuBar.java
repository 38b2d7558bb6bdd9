/*
 * Builds the window's File and Help menus and ties them to the left and right panels. The
 * constructor reads one tab-separated line from the options file (item scale, main scale,
 * show-names flag, last directory) and applies each value to the panels as it is parsed. Open and
 * Save share one file chooser: each switches it to files-only for its dialog and back to
 * directories-only afterwards. A room file holds the item panel's data followed by the main
 * panel's data on one stream. The Options item writes the fields back in the same format the
 * constructor reads.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

class FurnMenuBar extends JMenuBar
{
	private LeftPanel leftPanel;
	private RightPanel rightPanel;
	private JFileChooser fileChooser;

	static final String instrPage="instructions.html";
	static final String optionFileName="options.dat";
	static final String aboutMessage="Furniture Mover\nby Per Sample\nNovember 2001";

	protected int itemScaleFactor=3;
	protected int mainScaleFactor=3;
	protected boolean showNames=true;

	private JFrame frame;
	private JMenu menu;
	private JMenuItem menuItem;

	public FurnMenuBar(JFrame newJF, JLabel newOut, LeftPanel newLeftPanel, RightPanel newRightPanel)
	{
		leftPanel=newLeftPanel;
		rightPanel=newRightPanel;
		frame=newJF;

		fileChooser=new JFileChooser();
		fileChooser.setFileFilter(new FurnFileFilter());
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// Stays null when the options file is missing; the close in finally then throws, and that
		// exception is swallowed.
		FileInputStream fis=null;
		try
		{
			fis=new FileInputStream(optionFileName);
			BufferedReader ib=new BufferedReader(new InputStreamReader(fis));
			// If the file is empty, readLine returns null and the tokenizer throws. The catch then
			// keeps every default.
			StringTokenizer st=new StringTokenizer(ib.readLine(),"\t");

			// Values are applied in token order, so a bad token stops the rest. For example,
			// "4\tx\ttrue" sets the item scale to 4 but leaves the main scale at 3 and names
			// shown.
			itemScaleFactor=Integer.parseInt(st.nextToken());
			leftPanel.getItemPanel().setScaleFactor(itemScaleFactor);
			mainScaleFactor=Integer.parseInt(st.nextToken());
			rightPanel.getMainPanel().setScaleFactor(mainScaleFactor);
			// Boolean.valueOf gives true only for "true" in any letter case; any other token hides
			// names.
			showNames=Boolean.valueOf(st.nextToken()).booleanValue();
			rightPanel.getMainPanel().setVisibleNames(showNames);

			fileChooser.setCurrentDirectory(new File(st.nextToken()));
		}
		catch(Exception e) {}
		finally
		{
			try { fis.close(); } catch(Exception e) {}
		}

		menu = new JMenu("File");
		menu.setMnemonic(KeyEvent.VK_F);

		menuItem = new JMenuItem("New");
		menuItem.setMnemonic(KeyEvent.VK_N);
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// New empties both panels without asking or saving.
				leftPanel.getItemPanel().reset();
				rightPanel.getMainPanel().reset();
			}
		});
		menu.add(menuItem);

		menuItem = new JMenuItem("Open");
		menuItem.setMnemonic(KeyEvent.VK_O);
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openFile();
			}
		});
		menu.add(menuItem);

		menuItem = new JMenuItem("Save");
		menuItem.setMnemonic(KeyEvent.VK_S);
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				saveToFile();
			}
		});
		menu.add(menuItem);

		menu.addSeparator();

		menuItem = new JMenuItem("Options");
		menuItem.setMnemonic(KeyEvent.VK_P);

		// Built once and reused on every click; each showing refills it from the options in use.
		final OptionDialog options=new OptionDialog(newJF,this);

		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				options.pack();
				options.setVisible(true);

				if(options.isOK())
				{
					try
					{
						PrintWriter out=new PrintWriter(new FileWriter(optionFileName));
						// Writes the same layout the constructor parses, e.g. "3\t3\ttrue\t"
						// followed by the directory, using the fields as they stand once the
						// dialog closes.
						out.print(itemScaleFactor+"\t"+mainScaleFactor+"\t"+showNames);

						if(fileChooser.getSelectedFile()!=null)
						{
							// The selected file is usually a file, not a folder. JFileChooser uses
							// the parent of a non-directory, so the folder of the last opened or
							// saved room is remembered.
							fileChooser.setCurrentDirectory(new File(fileChooser.getSelectedFile().getCanonicalPath()));
						}

						out.println("\t"+fileChooser.getCurrentDirectory().getCanonicalPath());
						out.close();
					}
					catch (Exception z) {}

					// The panels are updated even when writing the options file fails, because
					// that exception is swallowed above.
					leftPanel.getItemPanel().setScaleFactor(itemScaleFactor);
					rightPanel.getMainPanel().setScaleFactor(mainScaleFactor);
					rightPanel.getMainPanel().setVisibleNames(showNames);
				}
			}
		});
		menu.add(menuItem);

		menu.addSeparator();

		menuItem = new JMenuItem("Exit");
		menuItem.setMnemonic(KeyEvent.VK_X);
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				System.exit(0); // Quit
			}
		});
		menu.add(menuItem);

		add(menu);

		menu = new JMenu("Help");
		menu.setMnemonic(KeyEvent.VK_H);

		menuItem = new JMenuItem("Instructions");
		menuItem.setMnemonic(KeyEvent.VK_I);
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JEditorPane editorPane=new JEditorPane();
				editorPane.setEditable(false);
				try
				{
					// If the page cannot be loaded, the dialog still opens with an empty pane.
					editorPane.setPage(new File(instrPage).toURL());
				}
				catch (Exception g) {}
				editorPane.setFont(new Font("Arial",Font.PLAIN,12));
				editorPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Huh?"),BorderFactory.createEmptyBorder(5,5,5,5)),editorPane.getBorder()));
				JScrollPane sPane=new JScrollPane(editorPane);
				sPane.setPreferredSize(new Dimension(500,300));

				// The icon is read from furn.jar in the current working directory, not from the
				// classpath.
				JarResources jar=new JarResources(new File("furn.jar").getAbsolutePath());
				ImageIcon gif=new ImageIcon(jar.getResource("icon32.gif"));

				JOptionPane.showMessageDialog(frame,sPane,"Instructions for Furniture Mover",JOptionPane.PLAIN_MESSAGE,gif);
			}
		});
		menu.add(menuItem);

		menuItem= new JMenuItem("About");
		menuItem.setMnemonic(KeyEvent.VK_A);
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JarResources jar=new JarResources(new File("furn.jar").getAbsolutePath());
				ImageIcon gif=new ImageIcon(jar.getResource("icon32.gif"));

				JOptionPane.showMessageDialog(frame,aboutMessage,"About Furniture Mover",JOptionPane.PLAIN_MESSAGE,gif);
			}
		});
		menu.add(menuItem);

		add(menu);
	}

	public void openFile()
	{
		File tempFile;

		// The chooser is kept in directories-only mode between uses, so it must be switched to
		// files here to let a room file be picked.
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setDialogTitle("Open File");
		int dialogRef=fileChooser.showOpenDialog(frame);
		if(dialogRef==JFileChooser.APPROVE_OPTION)
		{
			tempFile=fileChooser.getSelectedFile();
			// A typed name that does not exist is ignored without any message.
			if(tempFile.exists())
			{
				FileInputStream fis=null;
				try
				{
					fis=new FileInputStream(tempFile);
					BufferedReader ib=new BufferedReader(new InputStreamReader(fis));

					// Both panels read from the same reader, so this order must match the write
					// order in saveToFile.
					leftPanel.getItemPanel().loadPanel(ib);
					rightPanel.getMainPanel().loadPanel(ib);
				}
				catch(Exception e)
				{
					System.out.println("ERROR: "+e);
				}
				finally
				{
					try { fis.close(); } catch(Exception e) {}
				}
			}
		}
		// The mode is restored whether the dialog was approved or cancelled.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	}

	public void saveToFile()
	{
		File tempFile;
		boolean fileOK=true;

		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setDialogTitle("Save File");
		int dialogRef=fileChooser.showSaveDialog(frame);

		if(dialogRef==JFileChooser.APPROVE_OPTION)
		{
			tempFile=fileChooser.getSelectedFile();

			// ".furn" is added only when the name has no extension: "room" becomes "room.furn",
			// but "room.txt" is kept as is.
			if(FurnFileFilter.getExtension(tempFile)==null)
			{
				tempFile=new File(tempFile.getAbsolutePath()+"."+FurnFileFilter.extension);
			}

			// Checked after the extension is added, so the prompt names the file that will
			// actually be written.
			if(tempFile.exists())
			{
				JOptionPane question=new JOptionPane("Overwrite "+tempFile.getName()+"?",JOptionPane.QUESTION_MESSAGE,JOptionPane.YES_NO_OPTION);
				question.createDialog(this,"I Have a Question").show();
				// A closed dialog leaves no Integer value; treat it as "no"
				Object answer=question.getValue();
				if(!(answer instanceof Integer)||((Integer)answer).intValue()!=JOptionPane.YES_OPTION)
				{
					fileOK=false;
				}
			}

			if(fileOK)
			{
				try
				{
					PrintWriter out=new PrintWriter(new FileWriter(tempFile));

					// Item panel first, then main panel; openFile reads them in this order.
					leftPanel.getItemPanel().savePanel(out);
					rightPanel.getMainPanel().savePanel(out);

					out.close();
				}
				catch (Exception e)
				{
					System.out.println("ERROR: "+e);
				}
			}
		}

		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	}

	public JFileChooser getFileChooser()
	{
		return fileChooser;
	}

	/**
	 * Shows directories and .furn files in the chooser; saveToFile also uses it to add a missing
	 * extension.
	 */
	static class FurnFileFilter extends FileFilter
	{
		private static final String extension="furn";

        public boolean accept(File f)
		{
            // Directories are accepted so the user can still move between folders.
            if(f.isDirectory())
			{
                return true;
            }

            String extensionNew=getExtension(f);
            if(extensionNew!=null)
			{
                // getExtension lower-cases its result, so "Kitchen.FURN" also matches.
                if(extensionNew.equals(extension))
				{
                        return true;
        		} else
				{
                	return false;
                }
            }

            return false;
        }

        public String getDescription()
		{
            return "FurnMover Room File (*.furn)";
        }

		private static String getExtension(File f)
		{
			String ext=null;
			String s=f.getName();
			int i=s.lastIndexOf('.');

			// A dot must be neither first nor last. ".furn" and "room." both give null, and
			// "a.b.furn" gives "furn".
			if(i>0&&i<s.length()-1)
			{
				ext=s.substring(i+1).toLowerCase();
       		}

        	return ext;
    	}
    }
}
