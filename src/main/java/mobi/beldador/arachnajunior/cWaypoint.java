/*
 * Grid row and column paired with a counter, set when constructed.
 */
package mobi.beldador.arachnajunior;

class cWaypoint {
	public int Row;
	public int Column;
	public int Counter;
	public cWaypoint(int ARow, int AColumn, int ACounter) {
		Row = ARow;
		Column = AColumn;
		Counter = ACounter;
	}
}
