/*
 * Checks NavyFleet placement and the rules the ship classes enforce. FRANCE and BELGIQUE are built
 * through the same CreationB path the connection window uses, and the tests check the codes
 * returned by add, the order of a ship's cells and coordinate validation. placer is also used by
 * NetworkTest to build its fleets.
 */
package modele.info1.ships;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import info1.ships.BadCoordException;
import info1.ships.CoordsBadShipException;
import info1.ships.ICoord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NavyFleetTest {

	/** Les bateaux d'une flotte française, par leurs deux bouts comme la fenêtre les clique. */
	public static final String[][] FRANCE = {{"A1", "A5"}, {"B1", "B4"}, {"C1", "C3"}, {"D3", "D1"},
			{"E1", "E2"}, {"F1", "F2"}, {"G1", "G1"}};
	/**
	 * Ten ships with 4+3+3+2+2+2+1+1+1+1 = 20 cells, against seven ships for FRANCE.
	 */
	static final String[][] BELGIQUE = {{"A1", "A4"}, {"B1", "B3"}, {"C1", "C3"}, {"D1", "D2"},
			{"E1", "E2"}, {"F1", "F2"}, {"G1", "G1"}, {"H1", "H1"}, {"I1", "I1"}, {"J1", "J1"}};

	/** Place les bateaux comme la fenêtre de connexion : CreationB avec les compteurs du pays, puis add. */
	public static NavyFleet placer(String[][] bouts, int[] pays) throws Exception {
		NavyFleet flotte = new NavyFleet();
		for (String[] b : bouts) {
			// A non-zero add code stops the test at the ship that was refused.
			assertEquals(0, flotte.add(new CreationB(b[0], b[1], pays).TestCreation()));
		}
		return flotte;
	}

	@Test
	public void flottesFrancaiseEtBelgeCompletes() throws Exception {
		NavyFleet france = placer(FRANCE, new int[]{1, 2, 2, 1, 1});
		assertTrue(france.isComplete());
		assertTrue(france.isFrenchConfiguration());
		assertFalse(france.isBelgianConfiguration());
		NavyFleet belgique = placer(BELGIQUE, new int[]{4, 3, 2, 1, 0});
		assertTrue(belgique.isComplete());
		assertTrue(belgique.isBelgianConfiguration());
		assertFalse(belgique.isFrenchConfiguration());
	}

	@Test
	public void ajoutRefuseDoublonChevauchementEtFlottePleine() throws Exception {
		NavyFleet flotte = new NavyFleet();
		assertEquals(0, flotte.add(new Cruiser("c", "A1", "A3")));
		// -1 is expected for a ship equal to one already in the fleet.
		assertEquals(-1, flotte.add(new Cruiser("c", "A1", "A3")));
		// -3 is expected because this destroyer shares cell A3 with the cruiser.
		assertEquals(-3, flotte.add(new Destroyer("d", "A3", "B3")));
		assertEquals(0, flotte.add(new AircraftCarrier("a", "J1", "J5")));
		assertEquals(0, flotte.add(new AircraftCarrier("a", "I1", "I5")));
		assertEquals(0, flotte.add(new AircraftCarrier("a", "H1", "H5")));
		// After 3 + 3×5 = 18 cells only 2 of the 20 remain, so a ship of 4 is refused with -2.
		assertEquals(-2, flotte.add(new Battleship("b", "G1", "G4")));
		assertEquals(2, flotte.remainingSize());
	}

	@Test
	public void casesDuBateauDeLAvantVersLArriere() throws Exception {
		List<String> cases = new ArrayList<>();
		// Cells come from the front end to the back end, so B5 to B3 gives descending columns.
		for (ICoord c : new Cruiser("c", "B5", "B3").getCoords()) cases.add(c.toString());
		assertEquals(List.of("B5", "B4", "B3"), cases);
		cases.clear();
		for (ICoord c : new Destroyer("d", "J10", "I10").getCoords()) cases.add(c.toString());
		assertEquals(List.of("J10", "I10"), cases);
		// Ends given back to front (C2 then A2) still give a ship of 3 cells.
		assertEquals(3, new CreationB("C2", "A2", new int[]{1, 2, 2, 1, 1}).TestCreation().getSize());
	}

	@Test(expected = CoordsBadShipException.class)
	public void bateauDeLongueurFausseRefuse() throws Exception {
		// Two cells are one short of a cruiser.
		new Cruiser("c", "A1", "A2");
	}

	@Test
	public void casesHorsGrilleRefusees() {
		// K1 is past column J, A0 and A11 are outside rows 1 to 10, and 1A has its parts in the
		// wrong order.
		for (String mauvaise : new String[]{"K1", "A0", "A11", "1A"}) {
			try {
				new Coord(mauvaise);
				throw new AssertionError(mauvaise + " acceptée");
			} catch (BadCoordException attendue) {
				// refusée comme prévu
			}
		}
	}
}
