/*
 * A ship of four cells between its front and back ends.
 */
package modele.info1.ships;

import info1.ships.BadCoordException;
import info1.ships.CoordsBadShipException;
import info1.ships.ShipCategory;

public class Battleship extends Ship {

	public Battleship(String name, String ayFront, String ayBack) throws BadCoordException, CoordsBadShipException {
		super(name, ayFront, ayBack);
	}

	@Override
	public ShipCategory getCategory() {
		return ShipCategory.BATTLESHIP;
	}
}
