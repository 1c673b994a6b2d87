/*
 * A ship of one cell: its single coordinate is both its front and its back end.
 */
package modele.info1.ships;

import info1.ships.BadCoordException;
import info1.ships.CoordsBadShipException;
import info1.ships.ShipCategory;

public class Submarine extends Ship {

	public Submarine(String name, String ay) throws BadCoordException, CoordsBadShipException {
		super(name, ay, ay);
	}

	@Override
	public ShipCategory getCategory() {
		return ShipCategory.SUBMARINE;
	}
}
