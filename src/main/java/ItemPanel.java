import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The pieces of furniture to choose from, each drawn at scaleFactor pixels a unit.
 */
class ItemPanel extends JPanel
{
	private Vector pieces=new Vector();
	private int scaleFactor=3;
	protected boolean showNames=true;

	public void reset()
	{
		pieces=new Vector();
		changed();
	}

	public void setScaleFactor(int newScaleFactor)
	{
		scaleFactor=newScaleFactor;
		changed();
	}

	/**
	 * The pieces are replaced only when all of them were read.
	 */
	public void loadPanel(BufferedReader in) throws IOException
	{
		Vector newPieces=new Vector();
		int count=Integer.parseInt(in.readLine());

		for(int i=0;i<count;i++)
		{
			StringTokenizer st=new StringTokenizer(in.readLine(),"\t");
			Piece piece=new Piece();
			piece.name=st.nextToken();
			piece.x=Integer.parseInt(st.nextToken());
			piece.y=Integer.parseInt(st.nextToken());
			piece.width=Integer.parseInt(st.nextToken());
			piece.length=Integer.parseInt(st.nextToken());
			newPieces.addElement(piece);
		}

		pieces=newPieces;
		changed();
	}

	public void savePanel(PrintWriter out)
	{
		out.println(pieces.size());
		for(int i=0;i<pieces.size();i++)
		{
			Piece piece=(Piece)pieces.elementAt(i);
			out.println(piece.name+"\t"+piece.x+"\t"+piece.y+"\t"+piece.width+"\t"+piece.length);
		}
	}

	/**
	 * Resizes the panel to hold every piece, so its scroll pane follows, and redraws it.
	 */
	private void changed()
	{
		int width=0;
		int height=0;

		for(int i=0;i<pieces.size();i++)
		{
			Piece piece=(Piece)pieces.elementAt(i);
			width=Math.max(width,(piece.x+piece.width)*scaleFactor+1);
			height=Math.max(height,(piece.y+piece.length)*scaleFactor+1);
		}

		setPreferredSize(new Dimension(width,height));
		revalidate();
		repaint();
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.setColor(Color.black);

		for(int i=0;i<pieces.size();i++)
		{
			Piece piece=(Piece)pieces.elementAt(i);
			int x=piece.x*scaleFactor;
			int y=piece.y*scaleFactor;
			int width=piece.width*scaleFactor;
			int length=piece.length*scaleFactor;
			g.drawRect(x,y,width,length);

			if(showNames)
			{
				// Clipped to the rectangle, so the name stays inside it.
				Graphics inside=g.create(x,y,width,length);
				inside.drawString(piece.name,2,inside.getFontMetrics().getAscent());
				inside.dispose();
			}
		}
	}

	private static class Piece
	{
		String name;
		int x;
		int y;
		int width;
		int length;
	}
}
