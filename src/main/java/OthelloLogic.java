/**
 * Implements Othello rules on a 10x10 int grid whose cells 1..8 in each dimension form the playing
 * board, holding NONE, HEAD (black) or TAIL (white). Legality checks walk outward from a square in
 * eight keypad-numbered directions using getPieceInfo, checkNeighber and checkBeyond, which share
 * the stopBeyond flag. putPiece then uses getOpposite to find the lines that can be flipped and
 * turnPieces to flip them, and it records the flipped squares in justNow. Callers use putBlack or
 * putWhite, which check the blackTurn flag, and pass the returned code to checkRtnCode, which
 * switches the turn on OK or PASS. Boards can also be converted to and from a 64-digit string.
 */
public class OthelloLogic {
	/**
	 * Cell values stored in board; NONE is also what getPieceInfo reports for any index outside
	 * the array.
	 */
	public final static int HEAD=1;
	public final static int TAIL=2;
	public final static int NONE=0;
	/**
	 * Result codes returned by putBlack, putWhite and putPiece and interpreted by checkRtnCode.
	 */
	public final static int OK=1;
	public final static int NOTYOU=2;
	public final static int NG=3;
	public final static int PASS=4;
	public final static int SYSBUG=9;
	/**
	 * Row and column 0 and 9 are never written by initiateBoard, so they stay NONE as a padding
	 * ring around the 1..8 play area.
	 */
	private int[][] board=new int[10][10];
	/**
	 * Set by checkNeighber and checkBeyond and read by the scanning loops in isOK and getOpposite
	 * to end a scan in one direction.
	 */
	private boolean stopBeyond;
	private boolean blackTurn=true;

	public boolean isBlackTurn() {
		return blackTurn;
	}

	/**
	 * 手番を交替する。
	 */
	public void changeTurn() {
		this.blackTurn = !this.blackTurn;
	}

	/**
	 * Steps through the directions 1,2,3,4,6,7,8,9 and then 10, which ends the callers' i<10
	 * loops; 5 is skipped because it means no offset. Any value of zero or less also maps to 10.
	 */
	private int rotateDirection(int presentDirection){
		switch (presentDirection){
			case 5: return 10 ;
			case 4: return 6 ;
		}
		if (presentDirection > 0){
			return presentDirection+1 ;
		} else {
			return 10 ;
		}
	}

	/**
	 * Directions follow a keypad layout: 4 and 6 change X by one step, 8 and 2 change Y, and the
	 * diagonals change both. Any index that falls outside the array throws an exception, which is
	 * caught and turned into NONE, so scans stop at the edge as if the square were empty.
	 */
	private int getPieceInfo(int X,int Y,int Direction,int Distance){
			int Answer ;
		try {
			switch (Direction){
			case 1: Answer = board[X-Distance][Y+Distance];break;
			case 2: Answer = board[X][Y+Distance];break;
			case 3: Answer = board[X+Distance][Y+Distance];break;
			case 4: Answer = board[X-Distance][Y];break;
			case 6: Answer = board[X+Distance][Y];break;
			case 7: Answer = board[X-Distance][Y-Distance];break;
			case 8: Answer = board[X][Y-Distance];break;
			case 9: Answer = board[X+Distance][Y-Distance];break;
			default :Answer = NONE;break ;
			}
		} catch (Exception e) {
			Answer = NONE ;
		}
		return Answer ;
	}
	
	/**
	 * A line can only be captured if the target square is empty and the adjacent square in that
	 * direction holds the opponent's stone. Resetting stopBeyond here starts each direction's scan
	 * fresh.
	 */
	private boolean checkNeighber(int X,int Y,int khead,int Direction){
		boolean Answer=false ;
		stopBeyond = false ;
		if (board[X][Y] != NONE){ // その場所に既に碁石がある。
			return Answer ;
		}
		int TargetInfo = getPieceInfo(X,Y,Direction,1);
		if ((TargetInfo != NONE) & (TargetInfo != khead)){
			// 目的地の隣に相手の碁石があったことを意味する。
			Answer = true ;
		}
		return Answer ;
	}
	
	/**
	 * Looks at a single square further along the line: an own stone ends the scan with true, an
	 * empty square ends it with false, and an opponent stone lets the scan continue.
	 */
	private boolean checkBeyond(int X,int Y,int khead,int Direction,int Distance){
			boolean Answer = false ;
			int TargetInfo = getPieceInfo(X,Y,Direction,Distance);
			if (TargetInfo == khead) {
				stopBeyond = true ; // これ以上先には進めない。
				Answer = true; 
			}
			if (TargetInfo == NONE){
				stopBeyond = true ; // これ以上先には進めない。
				Answer = false ;
			} else if (TargetInfo != khead){
				stopBeyond = false ; // まだ先に進める。
				Answer = false ;
			}
		return Answer;
	
	}

	/**
	 * Example with the starting layout: black at (6,4) in direction 4 finds TAIL at (5,4) and then
	 * HEAD at (4,4), so the move is legal.
	 */
	private boolean isOK(int X,int Y,int khead)  {
			boolean Answer = false;
			if (X<1 || X>8 || Y<1 || Y>8){
				System.out.println("盤面に無い範囲の駒位置チェックをしています。"); 
				return Answer ;
			}
			// Stops at the first direction that captures, because legality needs only one.
			VERTICALLINE :for (int i=1 ; i<10 ; i=rotateDirection(i)){
			if (checkNeighber(X,Y,khead,i)){
				// Distances 2..7 reach the far edge from any square; if the scan ends on an
				// opponent stone, Answer keeps the false from the last check.
				for (int j=2 ; j<8 ; j++){
					Answer = checkBeyond(X,Y,khead,i,j);
					if (stopBeyond) {
						break;
					}
				}
				if (Answer){
					break VERTICALLINE ;
				}
			}	
			}
			return Answer;
		}
	public boolean isBlackOK(int X,int Y){
		return isOK(X,Y,HEAD);
	}
	
	public boolean isWhiteOK(int X,int Y){
		return isOK(X,Y,TAIL);
	}
	
	/**
	 * Result rows hold (X,Y) of each legal black move in X-then-Y order; with the starting layout
	 * there are four rows.
	 */
	public int[][] listBlackPossiblities(){
		int[][] candidates = new int[60][2];
		int[][] Answer=new int[8][2];
		int k=0 ;
		for (int i=1 ;i<8+1 ;i++){
			for (int j=1 ;j<8+1 ;j++){
				if (isBlackOK(i,j)){
					candidates[k][0] = i ;
					candidates[k][1] = j ;
					k += 1 ;
				}
			}
		}
		// Any unused candidate row keeps X at 0 while legal X is at least 1, so the first row with
		// X equal to 0 gives the number of moves.
		for (int i=0 ; i<8*8-5 ; i++){
			if (candidates[i][0] == 0){
				Answer = new int[i][2];
				break ;
			}
		}
		for (int i=0 ; i<Answer.length ; i++){
			Answer[i][0] = candidates[i][0];
			Answer[i][1] = candidates[i][1];
		}

	return Answer;
	}
	
	/**
	 * Same as listBlackPossiblities, but for white.
	 */
	public int[][] listWhitePossiblities(){
		int[][] candidates = new int[60][2];
		int[][] Answer=new int[8][2];
		int k=0 ;
		for (int i=1 ;i<9 ;i++){
			for (int j=1 ;j<9 ;j++){
				if (isWhiteOK(i,j)){
					candidates[k][0] = i ;
					candidates[k++][1] = j ;
				}
			}
		}
		for (int i=0 ; i<8*8-5 ; i++){
		if (candidates[i][0] == 0){
			Answer = new int[i][2];
			break ;
		}
		}
		for (int i=0 ; i<Answer.length ; i++){
			Answer[i][0] = candidates[i][0];
			Answer[i][1] = candidates[i][1];
		}
	return Answer;
	}
	
	public void initiateBoard(){
			
		for (int i=1 ;i<9 ;i++){
			for (int j=1 ;j<9 ;j++){
				board[i][j]=NONE;
			}
		 }
		 board[5][5]=HEAD;
		 board[4][4]=HEAD;
		 board[5][4]=TAIL;
		 board[4][5]=TAIL;
	}
	
	/**
	 * Clears and sets up the caller's array and then makes it the live board, so any later move
	 * also changes the caller's array.
	 */
	public void initiateBoard(int[][] Board){
		
			for (int i=1 ;i<9 ;i++){
				for (int j=1 ;j<9 ;j++){
					Board[i][j]=NONE;
				}
			 }
			 Board[5][5]=HEAD;
			 Board[4][4]=HEAD;
			 Board[5][4]=TAIL;
			 Board[4][5]=TAIL;
			 this.board = Board ;
		}

	/**
	 * OK prints the flipped squares and passes the turn. PASS also passes the turn, while NOTYOU
	 * and NG keep it. The board is printed for every code.
	 */
	public void checkRtnCode(int RtnCode){
		switch (RtnCode){
		case OK:getJustNow(); changeTurn(); break;
		case NOTYOU:System.out.println("順番が違います。待ってください。"); break;
		case NG:System.out.println("そこには置けません。別のところにおいてください。"); break;
		case PASS:System.out.println("パスです。"); changeTurn(); break;
		default:System.out.println("バグだとおもわれます。開発者に文句をいいましょう。"); break;	
		}
		printBoard();
	}
	
	/**
	 * Prints one line for each Y with X running across; the eighth column uses println to end the
	 * line.
	 */
	public void printBoard(){
		for (int j=1;j<9 ;j++){
			for (int i=1 ;i<8 ;i++){
				System.out.print(board[i][j]+" ");
			}
			System.out.println(board[8][j]+" ");
		}
	}
	
	/**
	 * Fills the given array with white except the corners, makes it the board, prints the legal
	 * moves of both sides, and then plays a fixed series of moves through checkRtnCode.
	 */
	private void showTheBoardForDebug(int[][] ban){
		for (int i=1 ;i<9 ;i++){
			for (int j=1 ;j<9 ;j++){
				ban[i][j]=TAIL;
			}
		 }
		 ban[8][1]=0;
		 ban[8][8]=1;
		 ban[1][8]=1;
		 ban[1][1]=1;
		 board=ban;
		 int[][] possiblitiesBlack = listBlackPossiblities();
		 int[][] possiblitiesWhite = listWhitePossiblities();
		 for (int j=1;j<9 ;j++){
				for (int i=1 ;i<8 ;i++){
					System.out.print(board[i][j]+" ");
				}
				System.out.println(board[8][j]+" ");
		 }
		 System.out.println();
		 System.out.print("黒の置ける場所は：");
		for (int i=0; i<possiblitiesBlack.length ;i++){
			if (i != possiblitiesBlack.length-1) {
				System.out.print(possiblitiesBlack[i][0]+" "+possiblitiesBlack[i][1]+" ,");
			} else {
				System.out.println(possiblitiesBlack[i][0]+" "+possiblitiesBlack[i][1]);
			}
		}
		System.out.println();
		System.out.print("白の置ける場所は：");
		for (int i=0; i<possiblitiesWhite.length ;i++){
			if (i != possiblitiesWhite.length-1) {
			System.out.print(possiblitiesWhite[i][0]+" "+possiblitiesWhite[i][1]+" ,");
			} else {
				System.out.print(possiblitiesWhite[i][0]+" "+possiblitiesWhite[i][1]);				
			}
		}
		System.out.println();
		
		checkRtnCode(putBlack(8,1));
		System.out.println(encodeIntArrayOfXYs(getJustNow()));
		checkRtnCode(putBlack(3,1));
		checkRtnCode(putWhite(2,5));
		checkRtnCode(putBlack(3,1));
		checkRtnCode(putBlack(2,4));
		checkRtnCode(putWhite(4,3));
	}

	/**
	 * Returns one row (X, Y, direction, distance to the own stone) for each direction that
	 * captures. Unlike isOK, it scans every direction, so a row of 8 is enough. An off-board
	 * square gives an empty result.
	 */
	private int[][] getOpposite(int X,int Y,int khead)  {
		boolean Answer = false;
		int[][] detectTemp=new int[8][4]; // 4 is x,y,direction,distance
		int[][] Answer2=new int[8][4];
		int kCounter=0 ;
		int finalDistance=0;
		if (X<1 || X>8 || Y<1 || Y>8){
			System.out.println("盤面に無い範囲の駒位置チェックをしています。"); 
		} else {
		VERTICALLINE :for (int i=1 ; i<10 ; i=rotateDirection(i)){
		if (checkNeighber(X,Y,khead,i)){
			for (int j=2 ; j<8 ; j++){
				Answer = checkBeyond(X,Y,khead,i,j);
				if (stopBeyond) {
					// On a successful scan this is the distance of the bracketing own stone; for
					// example, black at (6,4) gives direction 4 and distance 2.
					finalDistance = j;
					break;
				}
			}
			if (Answer){
				detectTemp[kCounter][0] = X ;
				detectTemp[kCounter][1] = Y ;
				detectTemp[kCounter][2] = i ;
				detectTemp[kCounter++][3] = finalDistance ;
			}
		}	
		}
		}
		
	 // Rows that were never filled have X equal to 0, so the first one marks the count; if all 8
	 // are filled, Answer2 keeps its default length of 8.
	 for (int i=0 ; i<detectTemp.length ; i++){
		 if (detectTemp[i][0] == 0){
		 Answer2=new int[i][4];
			break ;
		 }
	 }
	 for (int i=0 ; i<Answer2.length ; i++){
	 	Answer2[i][0] = detectTemp[i][0] ;
		Answer2[i][1] = detectTemp[i][1] ;
		Answer2[i][2] = detectTemp[i][2] ;
		Answer2[i][3] = detectTemp[i][3] ;
	 }
	 return Answer2;
	}
	
	/**
	 * Only places a stone when it is black's turn; the turn itself is switched by checkRtnCode,
	 * not here.
	 */
	public int putBlack(int X,int Y){
		System.out.println(" ");
		System.out.println("Black trying...");
		if (isBlackTurn()) {
			return putPiece(X,Y,HEAD);
		} else {
			return NOTYOU ;
		}
	}
	
	public int putWhite(int X,int Y){
		System.out.println(" ");
		System.out.println("White trying...");
		if (!isBlackTurn()) {
			return putPiece(X,Y,TAIL);
		} else {
			return NOTYOU ;
		}
	}
	
	/**
	 * Returns SYSBUG for an off-board square. A legal move places the stone, flips the stones and
	 * stores them in justNow. Otherwise the result is PASS if this colour has no legal move
	 * anywhere, or NG if it does.
	 */
	private int putPiece(int X,int Y,int color){
		int[][] justNowTmp = new int[18][2];
		int kCnt = 0 ; 
		int[][] turned = null;
		System.out.println("piece is tried to place on..."+X+" "+Y);
		if (X<1 || X>8 || Y<1 || Y>8){
			return SYSBUG ;
		}
		if (isOK(X,Y,color)){
		// This must run before the stone is placed, because checkNeighber rejects an occupied
		// square and would find no directions.
		int[][] toBeTuned = getOpposite(X,Y,color);
		board[X][Y]=color;
		for (int i=0 ; i<toBeTuned.length ; i++){
			turned = turnPieces(X,Y,color,toBeTuned[i][2],toBeTuned[i][3]);
			for (int j=0 ; j<turned.length ; j++){
				justNowTmp[kCnt][0] = turned[j][0] ;
				justNowTmp[kCnt++][1] = turned[j][1] ;
			}
		}
		// Finds how many flipped entries exist, either the first row with X equal to 0 or all 18
		// rows when kCnt reached 18.
		for (int i=0 ; i<justNowTmp.length ; i++){
			if (justNowTmp[i][0] == 0) {
				turned = new int[i][2];
				break ;
			}
			if (kCnt == 18){
				turned = new int[18][2];
				break;
			}
		}
		for (int i=0 ; i<turned.length ; i++){
			turned[i][0] = justNowTmp[i][0];
			turned[i][1] = justNowTmp[i][1];
		}
		justNow = turned;
		return OK;
		} else {
			if (color == HEAD) {
				if (listBlackPossiblities().length == 0) return PASS; else return NG;
			} else {
				if (listWhitePossiblities().length == 0) return PASS; else return NG;
			}
		}
	}
	
	/**
	 * Sets the squares at distances 1..TurnDistance-1 to color and returns their coordinates;
	 * distance 2 flips exactly one stone. A distance of 1 or less leaves the result null.
	 */
	private int[][] turnPieces(int X,int Y,int color,int TurnDirection,int TurnDistance){
		
	int[][] turned=null;
	switch (TurnDirection){
	case 1: for (int i=1;i<TurnDistance ; i++) board[X-i][Y+i]=color ;break;
	case 2: for (int i=1;i<TurnDistance ; i++) board[X][Y+i]=color ;break;
	case 3: for (int i=1;i<TurnDistance ; i++) board[X+i][Y+i]=color ;break;
	case 4: for (int i=1;i<TurnDistance ; i++) board[X-i][Y]=color ;break;
	case 6: for (int i=1;i<TurnDistance ; i++) board[X+i][Y]=color ;break;
	case 7: for (int i=1;i<TurnDistance ; i++) board[X-i][Y-i]=color ;break;
	case 8: for (int i=1;i<TurnDistance ; i++) board[X][Y-i]=color ;break;
	case 9: for (int i=1;i<TurnDistance ; i++) board[X+i][Y-i]=color ;break;
	}
	if (TurnDistance > 1) turned = new int[TurnDistance-1][2];
	switch (TurnDirection){
		case 1: for (int i=1;i<TurnDistance ; i++) {
		turned[i-1][0] = X-i;
		turned[i-1][1] = Y+i ;
		} break;
		case 2: for (int i=1;i<TurnDistance ; i++) {
		turned[i-1][0] = X;
		turned[i-1][1] = Y+i ;
		}break;
		case 3: for (int i=1;i<TurnDistance ; i++) {
		turned[i-1][0] = X+i;
		turned[i-1][1] = Y+i ;
		}break;
		case 4: for (int i=1;i<TurnDistance ; i++) {
		turned[i-1][0] = X-i;
		turned[i-1][1] = Y ;
		}break;
		case 6: for (int i=1;i<TurnDistance ; i++) {
		turned[i-1][0] = X+i;
		turned[i-1][1] = Y ;
		}break;
		case 7: for (int i=1;i<TurnDistance ; i++) {
		turned[i-1][0] = X-i;
		turned[i-1][1] = Y-i ;
		}break;
		case 8: for (int i=1;i<TurnDistance ; i++) {
		turned[i-1][0] = X;
		turned[i-1][1] = Y-i ;
		}break;
		case 9: for (int i=1;i<TurnDistance ; i++) {
		turned[i-1][0] = X+i;
		turned[i-1][1] = Y-i ;
		}break;
		}
	return turned ;
	}

	/**
	 * Flipped squares of the last successful move; it stays null until a move succeeds.
	 */
	private int[][] justNow=null;

	/**
	 * Prints the entries separated by commas, with the last one printed apart so that no comma
	 * follows it.
	 */
	public int[][] getJustNow() {
		System.out.println();
		System.out.print("引っ繰り返った場所は：");
		for (int i=0; i<justNow.length-1 ;i++){
			System.out.print(justNow[i][0]+" "+justNow[i][1]+" ,");
		}
		System.out.println(justNow[justNow.length-1][0]+" "+justNow[justNow.length-1][1]);
		return justNow;
	}
	
	/**
	 * The game is over only when neither colour has a legal move.
	 */
	public boolean seeIfDone() {
		if ((listBlackPossiblities().length == 0) && (listWhitePossiblities().length == 0)){
			return true ;
		}
		return false ;
	}

	/**
	 * Counts squares equal to color; passing NONE counts the empty squares.
	 */
	public int getHowManyPieces(int color) {
		int Answer=0 ;
		for (int i=1;i<9 ;i++){
			for (int j=1;j<9 ;j++){
			if (board[i][j] == color) Answer++ ;
			}
		}
		return Answer ;
	}
	
	/**
	 * Produces 64 digits with X as the outer loop and Y as the inner one. The null check keeps the
	 * first digit from being joined to a null string.
	 */
	public String encodeBoard(){
		String Answer=null;
		for (int i=1;i<9 ;i++){
			for (int j=1;j<9 ;j++){
				if (Answer == null) {
					Answer = castIntToString(board[i][j]);
				} else {
					Answer = Answer+castIntToString(board[i][j]);
				}
			}
		}
		return Answer ;
	}
	
	public static String castIntToString(int aa){
		return Integer.toString(aa);
	}
	
	/**
	 * Inverse of encodeBoard; it builds a fresh array with a NONE border and makes it the board.
	 * Each character is parsed as a number, so a non-digit throws.
	 */
	public void decodeBoard(String aa){
		int[][] i_board = new int[8 + 2][8 + 2];
		Character s=null;
		int j=0;
		Integer ten=null;
		for (int k=1; k<8 + 1 ; k++){					
			for (int l=1; l<8 + 1 ; l++){
				// Maps (k,l) to a 1-based position; for example, k=2 and l=3 give j=11, which
				// reads charAt(10).
				j = (k-1)*8 + l ;
				s = new Character(aa.charAt(j-1));
				ten = new Integer(s.toString());
				i_board[k][l] = ten.intValue() ;
				board = i_board;
			}
		}
	}
	
	/**
	 * Writes each (X,Y) as a letter for X followed by the number Y, so {{5,4},{3,2}} gives "e4c2";
	 * an empty array returns null.
	 */
	public static String encodeIntArrayOfXYs(int[][] aa){
		String Answer=null;
		String CallBack=null;
		int i=0 ; 
		for(i=0 ; i<aa.length ; i++){
			switch (aa[i][0]){
				case 1:CallBack="a";break;
				case 2:CallBack="b";break;
				case 3:CallBack="c";break;
				case 4:CallBack="d";break;
				case 5:CallBack="e";break;
				case 6:CallBack="f";break;
				case 7:CallBack="g";break;
				case 8:CallBack="h";break;
				// Any X outside 1..8 is written as "?".
				default: CallBack="?";break;
			}
			if (Answer == null) {
				Answer = CallBack+castIntToString(aa[i][1]);
			} else {
				Answer = Answer+CallBack+castIntToString(aa[i][1]);
			}
		}
		return Answer ;
	}

	public static void main(String[] args){
		OthelloLogic obj = new OthelloLogic();
		int[][] banmem=new int[10][10];
		obj.initiateBoard(banmem);
		obj.showTheBoardForDebug(banmem);
		System.out.println("Black counts "+obj.getHowManyPieces(1));
		System.out.println("White counts "+obj.getHowManyPieces(2));
		System.out.println("Blank counts "+obj.getHowManyPieces(0));
		if (obj.seeIfDone()) System.out.println("It's Done!!"); 
		System.out.println(obj.encodeBoard());
		obj.decodeBoard("1220002112222212122221221222122212212222121222221122222211111111");
		obj.printBoard();
		System.out.println("Black counts "+obj.getHowManyPieces(1));
		System.out.println("White counts "+obj.getHowManyPieces(2));
		System.out.println("Blank counts "+obj.getHowManyPieces(0));
		if (obj.seeIfDone()) System.out.println("It's Done!!"); 
	}

	/**
	 * Returns the live array itself, so changes made by the caller affect the game.
	 */
	public int[][] getBoard() {
		return board;
	}

	/**
	 * The array must be indexable from 1 to 8 in both dimensions, because every board method reads
	 * those cells.
	 */
	public void setBoard(int[][] array) {
		board = array;
	}

}
