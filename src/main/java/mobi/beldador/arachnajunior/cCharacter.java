/*
 * Grid position, previous position, direction and type of one character.
 */
package mobi.beldador.arachnajunior;

class cCharacter {
	public int Column;
	public int Row;
	public int OldColumn;
	public int OldRow;
	public int Direction;
	public int CharacterType;
}
