/*
 * Draws an Othello board, a side scoreboard and a message area in a Swing panel, and forwards
 * mouse clicks to an OthelloLogic instance. MouseHandler turns each click into a 1-based cell and
 * calls black or white for the side whose turn it is, if that side's flag allows clicks. put
 * stores the returned code, picks the message lines and moves the turn only on OK. On PASS the
 * turn stays until the message box is clicked. Every click ends in a repaint, and paintComponent
 * redraws the board, the pieces and the stored message from the current state.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 2:WHITE
 * 1:BLACK
 * 0:EMPTY
 */
public class OthelloPanel extends JPanel {
    //定数プロパティ
    public static int BOTH =1;
    public static int BLACK=2;
    public static int WHITE=3;

    //プロパティ
    private Image NG;
    private Image NOTYOU;
    private Image PASS;
    /**
     * Last result code from OthelloLogic; paintComponent reads it to choose the picture and text
     * shown.
     */
    private int errCD=OthelloLogic.OK;

    private String[] messageStr={"",""};
    private OthelloLogic internalBoard;
    private Color green=new Color(150,150,60);
    private Color midGray=new Color(96,96,96);
    private Color drkGray=new Color(32,32,32);
    private Color lgtGray=new Color(232,232,232);
    private Color lgtBlue= new Color(50,50,88);
    private Dimension brdSize= new Dimension(705, 565);
    private String[] mOk={"",""};
    private String[] mPass={"クリックして","下さい。","順番が移り","ます。"};
    private String[] mNg={"そこには、","置けません","他の所に！"};
    private String[] mNotYou= {"対戦者の順番","です。","まってて","下さい。"};
    /**
     * The constructor sets both side flags true, so a single panel takes clicks for both players;
     * flags[2] is set by a PASS result and cleared only by a click on the message box.
     */
    protected boolean[] flags=new boolean[3]; //[0]=black,[1]=white,[2]=NowPass


    /**
     * The white box at (580,150), 120 by 120, is the same area mouseClicked treats as the pass
     * acknowledgement zone.
     */
    private void drawMessageDrawing(Graphics g,int messageCode)
    {
        g.setColor(Color.white);
        g.fillRoundRect(580,150,120,120,10,10);
        g.setColor(Color.black);
        g.setFont(new Font("ＭＳ ゴシック", Font.PLAIN,20));
        String s;
        if(messageCode==OthelloLogic.PASS)
            s="パスです";
        else if (messageCode==OthelloLogic.NG)
            s="置けません";
        else
            s="順番違い。";
        // Any code that is neither OK, PASS nor NG shows the third text; OK shows no text, only
        // the cleared box.
        if(messageCode!=OthelloLogic.OK)
            g.drawString(s,580,175);
    }

    private void drawMessagePicture(Graphics g,int messageCode,String[] message)
    //4=PASS 3=NG 2=NOTYOU
    {
        Image actImage;
        if(messageCode==OthelloLogic.PASS)
            actImage=PASS;
        else if(messageCode==OthelloLogic.NG)
            actImage=NG;
        else if(messageCode==OthelloLogic.NOTYOU)
            actImage=NOTYOU;
        else
            actImage=null;
        drawMessageDrawing(g,messageCode);
        g.drawImage(actImage,580,430,this);
        try
        {
            g.setFont(new Font("ＭＳ ゴシック", Font.PLAIN,20));
            // At most four lines are drawn, 23 px apart from y=290, so mNg's three lines end at
            // y=336.
            for(int i=0;i<message.length && i<4;i++)
                g.drawString(message[i],575,290+(23*i));
        }
        catch (Exception e) {}
    }

    /**
     * messageStr is reset to mOk first, so a code matching no branch leaves the text area empty.
     * Only OK changes the turn; PASS leaves it so the player must click the box.
     */
    private void put(int err)
    {
        errCD=err;
        messageStr=mOk;
        if(err==OthelloLogic.OK)
            internalBoard.changeTurn();
        else if(err==OthelloLogic.NG)
            messageStr=mNg;
        else if(err==OthelloLogic.PASS)
        {
            messageStr=mPass;
            flags[2]=true;
        }
        else if(err==OthelloLogic.NOTYOU) messageStr=mNotYou;
    }

    private void black(int x,int y)
    {
        put(internalBoard.putBlack(x,y));
    }

    private void white(int x,int y)
    {
        put(internalBoard.putWhite(x,y));
    }


    public OthelloPanel()
    {
        super();
        setBackground(green);
        setMinimumSize  (brdSize);
        setPreferredSize(brdSize);
        setMaximumSize  (brdSize);

        Toolkit kit=Toolkit.getDefaultToolkit();
        NG=kit.getImage("ng.gif");
        NOTYOU=kit.getImage("notyou.gif");
        PASS=kit.getImage("pass.gif");
        flags[0]=true;
        flags[1]=true;
        flags[2]=false;
        addMouseListener(new OthelloPanel.MouseHandler(this));
        internalBoard=new OthelloLogic();
        // Sets the starting position; the String constructor then overwrites it through
        // decodeBoard.
        internalBoard.initiateBoard();
    }

    public OthelloPanel(String s){
        this();
        this.setBoard(s);
    }

    public String getBoard(){
        return internalBoard.encodeBoard();
    }

    public void setBoard(String board){
        internalBoard.decodeBoard(board);
    }

    private void drawBackScene(Graphics g)
    //盤とスコアボード部分を描く。
    {
        //盤板の基本部分を描く
        g.setColor(Color.gray);
        for(int i=0;i<9;i++)
	   {
	     g.fillRect(i*70,0,5,565);
	     g.fillRect(0,i*70,565,5);
	   }
        g.setColor(midGray);
        for(int i=0;i<9;i++)
	   {
	     g.fillRect((i*70)+1,1,3,563);
	     g.fillRect(1,(i*70)+1,563,3);
	   }
        g.setColor(Color.darkGray);
        for(int i=0;i<9;i++)
	   {
	     g.fillRect((i*70)+2,3,1,561);
	     g.fillRect(3,(i*70)+2,561,1);
	   }
        g.setColor(Color.lightGray);
        g.fillRect(565,0,140,565);
        g.setColor(Color.gray);
        g.drawRect(565,0,139,564);

        //手番の駒を描く
        if(internalBoard.isBlackTurn())
            drawBlack(g,567,5); else
            drawWhite(g,567,5);

        // Label printed beside the turn piece drawn at (567,5).
        g.setFont(new Font("ＭＳ ゴシック", Font.BOLD ,30));
        g.setColor(lgtBlue);
        g.drawString("の番！",630,70);

        //スコアボード部分を描く
        drawScoreBoard(g);
    }

    private void drawScoreBoard(Graphics g)
    {
        //スコアボード部分を描く
        int black_score=internalBoard.getHowManyPieces(1);
        // Codes 1 and 2 match the cell values that drawPieces treats as the blue and red pieces.
        int  white_score=internalBoard.getHowManyPieces(2);

        Integer ob=new Integer(black_score);
        String s;
        // A one-digit score gets an extra space so that, for example, 9 and 12 end in the same
        // column.
        if(black_score<10)
            s="青： "+ob.toString();
        else
            s="青："+ob.toString();
        g.setFont(new Font("ＭＳ ゴシック", Font.PLAIN,30));
        g.drawString(s,580,105);

	Integer ow=new Integer(white_score);
        if(white_score<10)
            s="赤： "+ow.toString();
        else
            s="赤："+ow.toString();
        g.drawString(s,580,140);
    }

    /**
     * (x,y) is the top-left of a 70 px cell; a 55 px dark disc is drawn with a 50 px blue disc
     * inset 3 px on top.
     */
    private void drawBlack(Graphics g, int x, int y)
    {
        g.setColor(drkGray);
	g.fillOval(x+10,y+10,55,55);
	g.setColor(Color.darkGray);
	g.drawOval(x+10,y+10,55,55);
	g.setColor(Color.blue);
	g.fillOval(x+13,y+13,50,50);
    }

    private void drawWhite(Graphics g, int x, int y)
    {
        g.setColor(lgtGray);
	g.fillOval(x+10,y+10,55,55);
	g.setColor(Color.lightGray);
	g.drawOval(x+10,y+10,55,55);
	g.setColor(Color.red);
	g.fillOval(x+13,y+13,50,50);
    }


    private void drawPieces(Graphics g)
    {
        // Only indices 1 to 8 are read, with i as the column and j as the row; cell (4,5) is drawn
        // at (210,280).
        int[][] wk=internalBoard.getBoard();
        for(int i=1;i<9;i++){
            for(int j=1;j<9;j++){
                if(wk[i][j]==1) this.drawBlack(g,(70*(i-1)),(70*(j-1))); else
                    if(wk[i][j]==2) drawWhite(g, (70 * (i - 1)), (70 *(j-1)));
            }
        }
    }

    public void paintComponent(Graphics g)
    {
        // Order matters: grid and side panel first, pieces over the grid, then the message on top.
        super.paintComponent(g);
        drawBackScene(g);  // 盤とスコアボードを描きます。
        drawPieces(g);     // オセロの駒を描きます。
        drawMessagePicture(g,errCD,messageStr);
    }

    public static void main(String[] strings) {
        OthelloPanel am=new OthelloPanel();
        JFrame frame=new JFrame("たろう's\u3000リバーシ盤ver1.00");
        frame.getContentPane().add(am);
        frame.pack();
        frame.show();

        // Closing the window ends the whole process.
        frame.addWindowListener(new WindowAdapter(){
                public void windowClosing(WindowEvent e)
                {
                System.exit(0);
                }
            }
        );
    }

public static class MouseHandler extends MouseAdapter {
    private final OthelloPanel owner;
    public MouseHandler(OthelloPanel othelloPanel) {
        owner = othelloPanel;
    }

    /**
     * x/70+1 maps x from 0 to 559 onto 1 to 8, so x=300 gives 5. Clicks at x of 560 or more give 9
     * and fall back to cell (4,4).
     */
    private int[] checkThePosition(int x,int y)
    {
	int lx=x/70+1;
	int ly=y/70+1;
	if(lx>0 && lx<9 && ly>0 && ly<9)
	  {
        int[] point={lx,ly};
	    return point;
	  }
	else
	 {
         int[] point={4,4};
	     return point;
	   }
    }

    public void mouseClicked(MouseEvent me)
    {
	int[] point=checkThePosition(me.getX(),me.getY());
	// A move is tried before the pass check, so a click in the message box first attempts a move
	// at (4,4) for the current side.
	if(owner.internalBoard.isBlackTurn() && owner.flags[0])
	    {owner.black(point[0],point[1]);}
	else if(!(owner.internalBoard.isBlackTurn()) && owner.flags[1])
	    {owner.white(point[0], point[1]);}
	// パス中にメッセージ枠をクリックすると順番を移す
	if(owner.flags[2] && me.getX()<700 && me.getX()>580 && me.getY()<270 && me.getY()>150)
        {
	    owner.internalBoard.changeTurn();
	    owner.errCD=OthelloLogic.OK;
	    owner.messageStr=owner.mOk;
	    owner.flags[2]=false;
        }
	// Repaint happens on every click, even when nothing changed.
	owner.repaint();
    }
}
}
