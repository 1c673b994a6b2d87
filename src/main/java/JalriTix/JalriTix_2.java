/*
 * Builds one static connection window sized 700x700 and shows it; Application reads its fields,
 * and close() disposes it.
 */
package JalriTix;

import java.awt.Dimension;

import vue.FenetreConnexion;

public class JalriTix_2 {
	public static FenetreConnexion fc = new FenetreConnexion("Connexion au serveur et aux parties");

	public JalriTix_2(){

		fc.setPreferredSize(new Dimension(700, 700));
		fc.pack();
		fc.setVisible(true);


	}

	public static void close(){
		fc.dispose();
	}
}
