/*
 * Describes a ship by its two end cells, with the category supplied by each subclass. The
 * constructor rejects ends whose span differs from the category size. getCoords expands the ends
 * into every covered cell, stepping from the front end toward the back end.
 */
package modele.info1.ships;

import info1.ships.BadCoordException;
import info1.ships.CoordsBadShipException;
import info1.ships.ICoord;
import info1.ships.IShip;
import info1.ships.ShipCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class Ship implements IShip {


	private String name;
	Coord cord1;
	Coord cord2;



	/**
	 * A diagonal makes getSize return -1, which matches no category size, so that case also
	 * throws.
	 */
	public Ship(String name, String ayFront, String ayBack) throws BadCoordException, CoordsBadShipException {
		this.name = name;
		cord1= new Coord(ayFront);
		cord2= new Coord(ayBack);

		if(getCategory().getSize() != getSize()){
			throw new CoordsBadShipException();
		}
	}

	/**
	 * The loops walk getSize() cells starting at cord1. A3 to C3 gives A3, B3, C3. B5 to B3 gives
	 * B5, B4, B3.
	 */
	@Override
	public List<ICoord> getCoords() {

		ArrayList<ICoord> list=new ArrayList<>();
		char c;
		String s;
		if(cord1.toString().equals(cord2.toString())) {
			list.add(cord1);
		}
		else {
			if (cord1.getY() == cord2.getY()) {//cas x loop y fixe : horizontale


					for (int i = 0; i < getSize(); i++) {
						if (cord1.alphax>cord2.alphax) {
							c = (char) (cord1.alphax-i);
						}else{
							c = (char) (cord1.alphax+i);
						}

						try {
							// A char plus a String concatenates, so the letter and row text form a
							// cell string.
							list.add(new Coord(c+cord1.y));
						} catch (BadCoordException e) {
							e.printStackTrace();
						}

					}
				}
				if (cord1.getX()==cord2.getX()) {//cas y loop x fixe : verticale

					for (int i = 0; i < getSize(); i++) {
						if(cord1.getY()>cord2.getY()){
							s = String.valueOf(cord1.getY() - i);
							try {
								list.add(new Coord(cord1.alphax +s));
							} catch (BadCoordException e) {
								e.printStackTrace();

							}
						} else {
							s = String.valueOf(cord1.getY() + i);
							try {
								list.add(new Coord(cord1.alphax +s));
							} catch (BadCoordException e) {
								e.printStackTrace();

							}
						}
					}
				}
			}
			return list;
		}

	public ICoord getFront() {
		return cord1;
	}

	public ICoord getBack() {
		return cord2;
	}

	public String getName() {
		return name;
	}

	/**
	 * Same row uses the column gap and same column uses the row gap, each plus one.
	 */
	@Override
	public int getSize() {
		if(cord1.getY()==cord2.getY()){
			if(cord1.getX()>cord2.getX()){
				return cord1.getX()-cord2.getX() +1;
			}
			return cord2.getX()-cord1.getX()+1;
		}
		if(cord1.getX()==cord2.getX()) {
			if (cord1.getY() > cord2.getY()) {
				return cord1.getY() - cord2.getY()+1;
			}
		return cord2.getY() - cord1.getY()+1;
		}
			return -1;
	}

	public ShipCategory gettheCategory() {

		return getCategory();
	}



	/**
	 * Name and both ends must match in order, so a ship from A1 to A3 is not equal to one from A3
	 * to A1.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Ship ship = (Ship) o;
		return Objects.equals(name, ship.name) &&
				Objects.equals(cord1, ship.cord1) &&
				Objects.equals(cord2, ship.cord2);
	}



	@Override
	public String toString() {
		return "Ship{" +
				"name='" + name + '\'' +
				", cord1=" + cord1 +
				", cord2=" + cord2 +
				'}';
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, cord1, cord2);
	}
}
