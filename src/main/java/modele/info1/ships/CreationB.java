/*
 * Turns two end cells into a concrete ship whose type is chosen by its length. Lengths 1 to 5 map
 * to submarine, destroyer, cruiser, battleship and aircraft carrier. The matching count in pays
 * must be nonzero. A diagonal, an out-of-range length or an exhausted type shows a dialog and
 * returns null.
 */
package modele.info1.ships;

import info1.ships.BadCoordException;
import info1.ships.CoordsBadShipException;

import javax.swing.JOptionPane;

public class CreationB  {
	/**
	 * co holds the two end strings, cord1 their parsed cells, and pays the remaining counts per
	 * type, indexed from submarine (0) to aircraft carrier (4).
	 */
	String co[] = new String[2];
	Coord cord1 [] = new Coord[2];
	int[] pays= new int[5];

	/**
	 * Copies the first five counts, so pays must hold at least five values, and later changes to
	 * the caller's array are not seen.
	 */
	public CreationB(String front,String back, int[] pays){
		co[0]=front;
		co[1]=back;
		this.pays[0]=pays[0];
		this.pays[1]=pays[1];
		this.pays[2]=pays[2];
		this.pays[3]=pays[3];
		this.pays[4]=pays[4];
	}

	/**
	 * Parse errors are only printed, so the length computation below needs both cells to have
	 * parsed.
	 */
	public Ship TestCreation() throws CoordsBadShipException, BadCoordException {
			try {
				cord1[0] = new Coord(co[0]);
			} catch (BadCoordException badCoordException) {
				badCoordException.printStackTrace();
			}
			try {
				cord1[1] = new Coord(co[1]);
			} catch (BadCoordException badCoordException) {
				badCoordException.printStackTrace();
			}




		// On the same row the length is the column gap plus one. On the same column it is the row
		// gap plus one: A3 and A5 give 5-3+1 = 3, a cruiser. The same cell twice gives 1.
		int taille=0;
		if(cord1[0].getY()==cord1[1].getY()){
			if(cord1[0].getX()>cord1[1].getX()){
				taille= cord1[0].getX()-cord1[1].getX()+1;
			}
			else{
				taille= cord1[1].getX()-cord1[0].getX()+1;
			}
		}

		if(cord1[0].getX()==cord1[1].getX()){
			if(cord1[0].getY()>cord1[1].getY()){
				taille= cord1[0].getY()-cord1[1].getY()+1;
			}
			else{
				taille= cord1[1].getY()-cord1[0].getY()+1;
			}
		}
		else if (cord1[0].getY()!=cord1[1].getY()&& cord1[0].getX()!=cord1[1].getX()){
			taille = -1;
		}
			// en cas d'echec de creation, on passe a la taille suivante
			switch(taille){

				// -1 marks two ends sharing neither row nor column.
				case -1:
					JOptionPane.showMessageDialog(null,"Merci de choisir une bonne taille de bateau, pas de diagonale, la taille doit être comprise entre 1 et 5");
					return null;
				// A submarine takes only the first cell.
				case 1:
					if(pays[0]!=0){
						try {
							return new Submarine("s",co[0]);
						} catch (BadCoordException | CoordsBadShipException badCoordException) {
							badCoordException.printStackTrace();
							System.out.println("4");
						}
					}
					else{
						JOptionPane.showMessageDialog(null,"Vous n'avez plus de Sous-marins disponibles");
						return null;
					}
				case 2:
					if(pays[1]!=0){
						try {
							return new Destroyer("d", co[0], co[1]);
						} catch (BadCoordException | CoordsBadShipException badCoordException) {
							badCoordException.printStackTrace();
							System.out.println("5");
						}
					}
					else{
						JOptionPane.showMessageDialog(null,"Vous n'avez plus de Torpilleurs disponibles");
						return null;
					}
				case 3: {
						if (pays[2] != 0) {
							try {
								return new Cruiser("c", co[0], co[1]);
							} catch (BadCoordException | CoordsBadShipException badCoordException) {
								badCoordException.printStackTrace();
								System.out.println("6");
							}
						}
						else{
							JOptionPane.showMessageDialog(null,"Vous n'avez plus de Croiseurs disponibles");
							return null;
						}
					}

				case 4:
					if (pays[3] != 0) {
						try {
							return new Battleship("b", co[0], co[1]);
						} catch (BadCoordException | CoordsBadShipException badCoordException) {
							badCoordException.printStackTrace();
							System.out.println("7");
						}
					}
					else{
						JOptionPane.showMessageDialog(null,"Vous n'avez plus de Cuirassés disponibles");
						return null;
					}
				case 5:
					if (pays[4] != 0) {
						try {
							return new AircraftCarrier("a", co[0], co[1]);
						} catch (BadCoordException | CoordsBadShipException badCoordException) {
							badCoordException.printStackTrace();
							System.out.println("8");
						}
					}
					else{
						JOptionPane.showMessageDialog(null,"Vous n'avez plus de Porte-Avions disponibles");
						return null;
					}
				default:
					JOptionPane.showMessageDialog(null,"Merci de choisir une bonne taille de bateau, pas de diagonale, la taille doit être comprise entre 1 et 5");
					return null;
			}



	}

	}
