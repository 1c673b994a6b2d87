/*
 * Holds a fleet within a 20-cell budget. add accepts a ship only if it is new, fits the budget and
 * overlaps no placed ship.
 */
package modele.info1.ships;

import info1.ships.INavyFleet;
import info1.ships.IShip;
import info1.ships.ShipCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class NavyFleet implements INavyFleet {
	ArrayList<IShip> fleet=new ArrayList<>();

	/**
	 * Subtracts each ship's size from 20. For example, 5+4+3+3+2+2+1 = 20 matches the French set,
	 * so isComplete becomes true.
	 */
	@Override
	public int remainingSize() {
		int tot=20;

		for(IShip ship : fleet){
			tot-=ship.getSize();}

		return tot;
	}

	@Override
	public boolean isComplete() {
		return remainingSize() == 0;
	}

	/**
	 * Returns 0 when added, -1 for a ship already present, -2 when it exceeds the budget, and -3
	 * when it overlaps.
	 */
	@Override
	public int add(IShip ship) {
		if(fleet.contains(ship)){
			return -1;
		}
		else if(remainingSize()-ship.getSize()<0){
			return -2;
		}
		else if(isOnPlace(ship)){
			return -3;
		}
		else{
			fleet.add(ship);
		}

		return 0;
	}

	/**
	 * True as soon as any cell of a placed ship is among the new ship's cells; matching relies on
	 * Coord.equals comparing text.
	 */
	private boolean isOnPlace(IShip ship) {

		for(IShip shipp :fleet ) {

			for (int i = 0; i < shipp.getCoords().size(); i++) {

				if (ship.getCoords().contains(shipp.getCoords().get(i))) {
					return true;
				}
			}

		}

		return false;
	}

	/**
	 * Sorts the internal list in place and returns that same list, so callers see and can change
	 * the fleet.
	 */
	@Override
	public List<IShip> getShips() {

		Collections.sort(fleet);
		return fleet;
	}

	@Override
	public Set<IShip> getShips(ShipCategory shipCategory) {
		Set<IShip> tmp = new LinkedHashSet<IShip>();
		for(IShip ship : fleet){
			if(ship.getCategory()==shipCategory){
				tmp.add(ship);
			}
		}

		return tmp;
	}

	/**
	 * One battleship, two cruisers, three destroyers and four submarines give 4+6+6+4 = 20 cells.
	 */
	@Override
	public boolean isBelgianConfiguration() {
		return getShips(ShipCategory.BATTLESHIP).size()==1
				&& getShips(ShipCategory.CRUISER).size()==2
				&& getShips(ShipCategory.DESTROYER).size()==3
				&& getShips(ShipCategory.SUBMARINE).size()==4;
	}

	@Override
	public boolean isFrenchConfiguration() {
		return getShips(ShipCategory.AIRCRAFT_CARRIER).size()==1
				&& getShips(ShipCategory.BATTLESHIP).size()==1
				&& getShips(ShipCategory.CRUISER).size()==2
				&& getShips(ShipCategory.DESTROYER).size()==2
				&& getShips(ShipCategory.SUBMARINE).size()==1;
	}

	@Override
	public String toString() {
		return "NavyFleet{" +
				"fleet=" + fleet +
				'}';
	}
}
