/*
 * Runs a networked battleship client. It shows the connection window and sleeps in half-second
 * steps while isValider() returns true, then reads the pseudo and fleet from that window.
 * Depending on the window's choice, it joins a game or creates one on the server. If that
 * succeeds, it then polls the game status every 500 ms, and on its turn it plays the coordinate
 * given by the game window. A win or loss code ends the polling.
 */
import JalriTix.JalriTix_2;

import com.mashape.unirest.http.exceptions.UnirestException;

import info1.network.BadIdException;
import info1.network.Game;
import info1.network.Network;
import info1.network.Player;
import info1.ships.BadCoordException;
import info1.ships.UncompleteFleetException;

import modele.info1.ships.Coord;
import modele.info1.ships.NavyFleet;

import vue.FenetreJeux;

public class Application {


	/**
	 * Base address passed to every Network call, read from the serveur.url setting; the proxy host
	 * of the serveur.proxy setting is paired with port 3128 in main, and no setting means no proxy.
	 */
	private static String url = System.getProperty("serveur.url", "http://203.0.113.10/api/v0");
	private static String proxy = System.getProperty("serveur.proxy");

	public static void main(String[] args) throws InterruptedException {



		boolean partie = true;
		Game jeu = null;
		try {
			// Game(0) always throws BadIdException, so jeu stays null until a branch below sets it;
			// when joining or creating fails, partie becomes false and nothing is polled.
			jeu = new Game(0);
		} catch (BadIdException e) {
			e.printStackTrace();
		}

		JalriTix_2 pf= new JalriTix_2();

		// The proxy is configured before any server request is made.
		Network.setProxy(proxy,3128);
		Network.enableProxy(proxy != null);

		// attente de la validation de la fenetre de connexion
		while(pf.fc.isValider()==true){

			Thread.sleep(500);

		}
		Player jaquie = new Player(pf.fc.getPseudo());
		System.out.println(jaquie.getName());
		NavyFleet fleet= pf.fc.getFlotte();

		boolean rep = true;

		// Choice 0 means nothing picked yet and is polled every 500 ms. Choice 1 joins and choice
		// 2 creates. Both set rep to false even when the call failed, so the loop ends anyway, and
		// partie to false on failure. Any other value prints PROBLEME and loops again without
		// sleeping.
		while(rep){
			if(pf.fc.getChoix() == 1){
				System.out.println("REJOINDRE PARTIE");
				try {
					jeu = pf.fc.getJeu();

					System.out.println(jeu);

					partie = Network.joinGame(url, jeu, jaquie, fleet);
				} catch (UnirestException | UncompleteFleetException | BadCoordException e) {
					e.printStackTrace();
					partie = false;
				}
				System.out.println("pass rejoindre");
				rep=false;
			}
			else if(pf.fc.getChoix() == 2){

				System.out.println("CREER PARTIE");
				System.out.println(fleet);
				System.out.println(jaquie.getName());
				try {
					jeu = Network.initNewGame(url, jaquie, fleet );
					partie = jeu != null;
				} catch (UnirestException | BadCoordException | UncompleteFleetException e) {
					e.printStackTrace();
					partie = false;
				}

				System.out.println("passe creer");
				rep=false;
			}
			else if(pf.fc.getChoix() == 0){
				Thread.sleep(500);
				System.out.print(".");

			}
			else{
				System.out.println("PROBLEME");
			}
		}


		System.out.println("passé créer / rejoindre");


		// If getInfo throws, info becomes -9999, the problem code, so no turn is played on a
		// stale state; the initial 0 matches no case.
		int info=0;
		while(partie) {
			try {
				System.out.println(jeu);
				info = Network.getInfo(url,jeu,jaquie);
				System.out.println(info);
			} catch (UnirestException | BadIdException e) {
				e.printStackTrace();
				info = -9999;
			}

			switch (info) {

			case -9999:
				System.out.println("-9999 sinon aka rien / probleme");
				break;

			case -100:
				System.out.println("-100 la partie est perdue par le joueur courant");
				partie = false;
				break;

			case -10:
				System.out.println("-10 ce n'est pas au joueur courant de jouer");
				break;

			case -1:
				System.out.println("-1 la partie est correctement initiÃ©e par un autre joueur");
				break;

			case 1:
				System.out.println("1 la partie est correctement initiÃ©e par le joueur courant");
				break;

			case 10:
				System.out.println("10 c'est au joueur courant de jouer");
				// Plays turns while FenetreJeux.getCoco() is non-null. A result of -10 (not our
				// turn) is retried every 400 ms with the current coordinate before the result goes
				// to setValtouche; then it waits until the window has replaced that coordinate, so one
				// click fires one shot even when the next click is already waiting.
				while(FenetreJeux.getCoco()!=null) {

					try {
						Coord coup = FenetreJeux.getCoco();
						int valtouche=Network.playOneTurn(url,jeu,jaquie,FenetreJeux.getCoco());
						while (valtouche==-10){
							valtouche=Network.playOneTurn(url,jeu,jaquie,FenetreJeux.getCoco());
							Thread.sleep(400);
						}
						FenetreJeux.setValtouche(valtouche);
						while(FenetreJeux.getCoco()==coup) Thread.sleep(100);
					} catch (UnirestException | BadCoordException e) {
						e.printStackTrace();
					}
				}
				break;

			case 100:
				System.out.println("100 la partie est gagnÃ©e par le joueur courant");
				partie = false;
				break;
			}
			Thread.sleep(500);
		}


	}



}
