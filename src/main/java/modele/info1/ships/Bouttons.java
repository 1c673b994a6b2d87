/*
 * Pairs a Swing button with a string and returns both unchanged through two getters.
 */
package modele.info1.ships;

import javax.swing.JButton;

public class Bouttons {
	JButton bouton;
	String co;

	public Bouttons(JButton bouton, String co){
		this.bouton= bouton;
		this.co = co;
	}

	public JButton getButton(){
		return bouton;
	}
	public String getString(){
		return co;
	}
}
