/*
 * Exercises each Network call against an in-process ServeurJeu bound to a free port, started once
 * before all tests and stopped after them, so players and games stay on the server from one test
 * method to the next. The tests use distinct player names and create their own games, and the shot
 * test plays one full game turn by turn until the host has sunk the whole guest fleet, checking
 * the codes the client is expected to return for each step.
 */
package info1.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import info1.ships.BadCoordException;
import info1.ships.ICoord;
import info1.ships.IShip;
import info1.ships.UncompleteFleetException;

import java.util.List;

import modele.info1.ships.Coord;
import modele.info1.ships.NavyFleet;
import modele.info1.ships.NavyFleetTest;
import modele.info1.ships.Submarine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import serveur.ServeurJeu;

/** Les appels de Network contre le remplaçant du serveur démarré sur un port libre. */
public class NetworkTest {

  private static ServeurJeu serveur;
  private static String url;

  @BeforeClass
  public static void demarrer() throws Exception {
    serveur = new ServeurJeu(0);
    // The client url must include BASE, since the server only answers paths below it.
    url = "http://localhost:" + serveur.getPort() + ServeurJeu.BASE;
  }

  @AfterClass
  public static void arreter() { serveur.stop(); }

  private static NavyFleet flotte() throws Exception {
    // Both players get the same French fleet, built with the French counters as in NavyFleetTest.
    return NavyFleetTest.placer(NavyFleetTest.FRANCE, new int[]{1, 2, 2, 1, 1});
  }

  private static int tir(Game jeu, Player joueur, String cellule) throws Exception {
    return Network.playOneTurn(url, jeu, joueur, new Coord(cellule));
  }

  @Test
  public void inscriptionEtListeDesJoueurs() throws Exception {
    assertTrue(Network.suscribeNewPlayer(url, new Player("alice")));
    // Subscribing the same name a second time is expected to give false rather than throw.
    assertFalse(Network.suscribeNewPlayer(url, new Player("alice")));
    // The contains check works because Player.equals compares only the name.
    assertTrue(Network.listActivePlayers(url).contains(new Player("alice")));
  }

  @Test
  public void creerListerRejoindreEtEtatDeLaPartie() throws Exception {
    Player hote = new Player("hote"), invite = new Player("invite");
    Game jeu = Network.initNewGame(url, hote, flotte());
    assertEquals(1, Network.getInfo(url, jeu, hote));
    // The host of a waiting game is expected to get 1, and a player outside the game -1.
    assertEquals(-1, Network.getInfo(url, jeu, invite));
    List<Game> enAttente = Network.listInitializedGames(url);
    assertTrue(enAttente.contains(jeu));

    // The listed copy is found through equals, so joining uses the object the listing returned.
    Game choisi = enAttente.get(enAttente.indexOf(jeu));
    assertTrue(Network.joinGame(url, choisi, invite, flotte()));
    // After joining, the listed object is expected to show the guest's name as well.
    assertEquals("[" + jeu.getId() + " : hote vs invite]", choisi.toString());
    // The host starts, so 10 means it is this player's turn and -10 means the other player's turn.
    assertEquals(10, Network.getInfo(url, jeu, hote));
    assertEquals(-10, Network.getInfo(url, jeu, invite));
    assertFalse(Network.listInitializedGames(url).contains(jeu));
    assertFalse(Network.joinGame(url, jeu, new Player("tard"), flotte()));
  }

  @Test
  public void flotteIncompleteEtPartieInconnueRefusees() throws Exception {
    NavyFleet incomplete = new NavyFleet();
    incomplete.add(new Submarine("s", "A1"));
    try {
      Network.initNewGame(url, new Player("x"), incomplete);
      throw new AssertionError("flotte incomplète acceptée");
    } catch (UncompleteFleetException attendue) {
      // refusée avant tout envoi
    }
    try {
      // Id 999 is unknown only as long as fewer than 999 games have been created on the shared
      // server.
      Network.getInfo(url, new Game(999), new Player("x"));
      throw new AssertionError("partie inconnue acceptée");
    } catch (BadIdException attendue) {
      // le serveur répond partie non disponible
    }
  }

  @Test
  public void tirsManqueToucheCouleGagneEtHorsTour() throws Exception {
    Player hote = new Player("tireur"), invite = new Player("cible");
    Game jeu = Network.initNewGame(url, hote, flotte());
    NavyFleet cible = flotte();
    Network.joinGame(url, jeu, invite, cible);

    // The guest shoots first, and -10 is expected because the host has the first turn.
    assertEquals(-10, tir(jeu, invite, "J1"));
    assertEquals(0, tir(jeu, hote, "J10"));
    assertEquals(0, tir(jeu, invite, "J1"));
    assertEquals(1, tir(jeu, hote, "A1"));
    assertEquals(0, tir(jeu, invite, "J2"));
    try {
      // A repeated cell is refused and the turn does not pass, so the host shoots again next.
      tir(jeu, hote, "A1");
      throw new AssertionError("tir répété accepté");
    } catch (BadCoordException attendue) {
      // déjà tiré
    }
    // G1 is the one-cell ship, so a single hit sinks it and gives 10.
    assertEquals(10, tir(jeu, hote, "G1"));

    // The French fleet has 20 cells, and A1 and G1 are already shot, so 18 host shots remain. Each
    // host shot is preceded by a guest miss on J3 to J10 and then I1 to I8, cells the host fleet
    // (rows A to G) never covers. resultat keeps only the last code, which should be the win.
    int resultat = 0, ligne = 3;
    for (IShip bateau : cible.getShips()) {
      for (ICoord c : bateau.getCoords()) {
        if (c.toString().equals("A1") || c.toString().equals("G1")) continue;
        assertEquals(0, tir(jeu, invite, ligne <= 10 ? "J" + ligne : "I" + (ligne - 10)));
        ligne++;
        resultat = tir(jeu, hote, c.toString());
      }
    }
    assertEquals(100, resultat);
    assertEquals(100, Network.getInfo(url, jeu, hote));
    assertEquals(-100, Network.getInfo(url, jeu, invite));
  }
}
