/*
 * Parses a grid cell written as one letter followed by a row number, such as "C7" or "J10". The
 * letter must be below 'K', so lowercase letters are rejected too. getX and getY turn the cell
 * into 1-based numbers, and equality compares the text form.
 */
package modele.info1.ships;

import info1.ships.BadCoordException;
import info1.ships.ICoord;

public class Coord implements ICoord {

	String x;
	String y;
	char alphax;
	String Coord;

	/**
	 * Length 3 needs two digits at most 10, and length 2 needs a nonzero digit. Other lengths
	 * throw nothing and leave every field null.
	 */
	public Coord(String xy) throws BadCoordException {
		if (xy.length() == 3) {
			if (!Character.isLetter(xy.charAt(0)) || !Character.isDigit(xy.charAt(1)) || !Character.isDigit(xy.charAt(2))) {
				throw new BadCoordException();
			} else {
				if (Integer.parseInt(xy.substring(1,3)) > 10) {
					throw new BadCoordException();
				} else {
					if (xy.charAt(0) >= 'K') {
						throw new BadCoordException();
					} else {
						this.x = xy.substring(0, 0);
						this.y = xy.substring(1, 3);
						alphax = xy.charAt(0);
						Coord = xy;
					}
				}
			}
		}
		if (xy.length() == 2) {
			if (!Character.isLetter(xy.charAt(0)) || !Character.isDigit(xy.charAt(1))) {
				throw new BadCoordException();
			} else {
				if (xy.charAt(0) >= 'K') {
					throw new BadCoordException();
				} else {
					if (xy.charAt(1) == '0') {
						throw new BadCoordException();
					} else {
						this.x = xy.substring(0, 0);
						this.y = xy.substring(1, 2);
						alphax = xy.charAt(0);
						Coord = xy;
					}
				}
			}
		}
	}

	@Override
	public char getAlphaX() {
		return alphax;
	}

	/**
	 * 'A' is code 65, so 'A' gives 1 and 'C' gives 3.
	 */
	@Override
	public int getX() {

		// 'A' correspond a 1
		return alphax - 64;
	}

	@Override
	public int getY() {
		return Integer.parseInt(y);
	}

	@Override
	public String toString() {
		return Coord;
	}

	/**
	 * Matches any object whose toString() equals this cell's text.
	 */
	@Override
	public boolean equals(Object o) {
		return Coord.equals(o.toString());
	}

	/**
	 * Sums the row and column plus one, for example "B3" gives 1+3+2 = 6.
	 */
	@Override
	public int hashCode() {
		int hash=1;
		hash=hash+Integer.parseInt(y);
		hash=hash+getX();
		return hash;
	}
}
