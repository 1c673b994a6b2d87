/*
 * Builds the setup window, where the player types a pseudo, picks the French or Belgian fleet
 * layout and places ships by clicking the two end cells of each one on a 10×10 grid. A country
 * button fills the pays counters, clears and enables the grid and starts a new NavyFleet. Each
 * second click builds a CreationB from both cell names and the counters, adds the ship to flotte
 * and decrements its counter. Once the fleet matches a country configuration and a pseudo is
 * entered, the validate button loads the initialized games. Rejoindre or Créer partie then sets
 * choix, calls JalriTix_2.close() and opens FenetreJeux.
 */
package vue;

import JalriTix.JalriTix_2;

import com.mashape.unirest.http.exceptions.UnirestException;

import info1.network.Game;
import info1.network.Network;
import info1.ships.BadCoordException;
import info1.ships.CoordsBadShipException;
import info1.ships.ICoord;
import info1.ships.ShipCategory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import modele.info1.ships.Bouttons;
import modele.info1.ships.Coord;
import modele.info1.ships.CreationB;
import modele.info1.ships.NavyFleet;

public class FenetreConnexion extends JFrame {
    /**
     * Starts true and becomes false once the validate button is pressed; read through isValider.
     */
    private boolean valider =true;
    /**
     * 0 until the player acts, 1 after Rejoindre, 2 after Créer partie.
     */
    private int choix = 0;
    /**
     * Game taken from the combo box when joining; creating a game leaves it unchanged, so it stays
     * null unless Rejoindre was pressed.
     */
    private Game jeu;
    private JTextField pseudo;
    private JButton envoyepseudo;
    private JComboBox pInitialise;
    private JButton rejoindre;
    private JButton creerPartie;
    private JLabel choixDisposition;
    private JButton france;
    private JButton belgique;
    private JTextArea textePays;
    /**
     * Ships still to place per category: index 0 submarine, 1 destroyer, 2 cruiser, 3 battleship,
     * 4 aircraft carrier, matching the decrements in the cell listener.
     */
    private int[] pays = new int[5];
    /**
     * Replaced by a new NavyFleet whenever a country is chosen, so ships placed before that choice
     * are dropped.
     */
    public NavyFleet flotte = new NavyFleet();

    public FenetreConnexion(String titre) {
        super(titre);
        // Panneau principal
        JPanel principal = new JPanel(new BorderLayout());
        setContentPane(principal);

        // Zone de saisie
        JPanel north = new JPanel(new FlowLayout());
        JLabel labelpseudo = new JLabel("Pseudo : ");
        north.add(labelpseudo);
        pseudo = new JTextField();
        pseudo.setPreferredSize(new Dimension(100, 30));
        north.add(pseudo);
        principal.add(north, BorderLayout.NORTH);

        // Zone des boutons
        JPanel grille = new JPanel();
        // One header row of column letters, then ten rows that each start with a row number
        // followed by ten cells.
        grille.setLayout(new GridLayout(11, 11));
        for (int i = 0; i < 11; i++) {
            String[] lettres = {" ", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
            JLabel labellettre = new JLabel(lettres[i], SwingConstants.CENTER);
            labellettre.setBorder(BorderFactory.createLineBorder(Color.BLACK));
            grille.add(labellettre);
        }
        // o indexes bouttons, j picks the row label, chiffre is the current row number and lettre
        // the current column letter.
        int o = 0;
        int j = 0;
        int chiffre = 1;
        char lettre = 'A';
        // Shared by every cell listener: co[0] is the first end clicked and co[1] the second; a
        // null co[0] means the next click starts a new ship.
        String[] co = new String[2];
        // Filled in row-major order, so the loops over indices 0 to 99 below visit each cell
        // exactly once.
        Bouttons[] bouttons = new Bouttons[100];
        // 110 steps cover ten rows of 11 slots; i % 11 == 0 is the row label and the rest are
        // cells. For example, i = 12 gives i % 11 == 1, so chiffre becomes 2, lettre resets to 'A'
        // and the cell is named "A2".
        for (int i = 0; i < 110; i++) {
            String[] nombres = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
            if (i % 11 == 0) {
                JLabel labelchiffres = new JLabel(nombres[j], SwingConstants.CENTER);
                labelchiffres.setBorder(BorderFactory.createLineBorder(Color.BLACK));
                grille.add(labelchiffres);
                j++;
            } else {
                if (i % 11 == 1) {
                    lettre = 'A';
                    if (i != 1){
                        chiffre++;
                    }
                }
                // Adding a char to a String concatenates text, so names look like "C7".
                Bouttons boutton = new Bouttons(new JButton(),lettre+String.valueOf(chiffre));
                boutton.getButton().setBackground(Color.WHITE);
                // Cells stay disabled until a country button enables them.
                boutton.getButton().setEnabled(false);
                bouttons[o] = boutton;
                o++;
                boutton.getButton().setBorder(BorderFactory.createLineBorder(Color.BLACK));
                // The first click only records and greys the cell; the second click tries to build
                // a ship between the two recorded cells.
                boutton.getButton().addActionListener(e -> {
                    if (co[0] == null){
                        co[0] = boutton.getString();
                        boutton.getButton().setBackground(Color.LIGHT_GRAY);
                    }else {
                        co[1] = boutton.getString();
                        // The counters are passed along, so the placement can be judged against
                        // what the chosen country still allows.
                        CreationB c = new CreationB(co[0], co[1], pays);
                        try {
                            if (c.TestCreation() != null){
                                // The return code picks the branch below: 0 is handled as placed,
                                // -2 as a full fleet, and any other value as an overlap, per the
                                // messages shown.
                                int ret = flotte.add(c.TestCreation());
                                System.out.println(flotte.toString());
                                if (flotte.isBelgianConfiguration() || flotte.isFrenchConfiguration()){
                                    System.out.println("FLotte pleine");
                                }

                                // The decrement keeps pays in step with flotte, so the next
                                // CreationB sees one fewer ship of that category left.
                                if (ret == 0){
                                    ShipCategory s = c.TestCreation().gettheCategory();
                                    if (s == ShipCategory.SUBMARINE){
                                        pays[0] -=1;
                                    }
                                    if (s == ShipCategory.DESTROYER){
                                        pays[1] -=1;
                                    }
                                    if (s == ShipCategory.CRUISER){
                                        pays[2] -=1;
                                    }
                                    if (s == ShipCategory.BATTLESHIP){
                                        pays[3] -=1;
                                    }
                                    if (s == ShipCategory.AIRCRAFT_CARRIER){
                                        pays[4] -=1;
                                    }
                                    System.out.println(Arrays.toString(pays));
                                    System.out.println(flotte.getShips());
                                    List<ICoord> listec = c.TestCreation().getCoords();
                                    // Each channel stays between 0 and 204, so a ship's color can
                                    // never equal the white of an empty cell.
                                    Color randomColor = new Color((int)(Math.random() * 205), (int)(Math.random() * 205), (int)(Math.random() * 205));
                                    // Every cell whose Coord is in the ship's coordinate list is
                                    // colored and disabled, so occupied cells cannot be clicked
                                    // again.
                                    for (int i1 =0; i1 < 100;i1++){
                                        if (listec.contains(new Coord(bouttons[i1].getString()))){
                                            bouttons[i1].getButton().setBackground(randomColor);
                                            bouttons[i1].getButton().setEnabled(false);
                                        }
                                    }
                                }
                                else if (ret == -2){
                                    // Only the first end was greyed, so resetting that one cell
                                    // restores the grid.
                                    JOptionPane.showMessageDialog(null, "Flotte déja pleine");
                                    for (int i1 =0; i1 < 100;i1++){
                                        if (bouttons[i1].getString().equals(co[0])){
                                            bouttons[i1].getButton().setBackground(Color.WHITE);
                                        }
                                    }
                                }
                                else {
                                    JOptionPane.showMessageDialog(null, "les bateux ne doivent pas se chevaucher");
                                    for (int i1 =0; i1 < 100;i1++){
                                        if (bouttons[i1].getString().equals(co[0])){
                                            bouttons[i1].getButton().setBackground(Color.WHITE);
                                        }
                                    }
                                }
                            }

                            else{
                                // TestCreation returned null, so no ship is added; the greyed
                                // first end is set back to white.
                                for (int i1 =0; i1 < 100;i1++){
                                    if (bouttons[i1].getString().equals(co[0])){
                                        bouttons[i1].getButton().setBackground(Color.WHITE);
                                    }
                                }
                                co[0] = null;
                            }
                        } catch (CoordsBadShipException | BadCoordException coordsBadShipException) {
                            coordsBadShipException.printStackTrace();
                            System.out.println("10");
                        }
                        // Clearing both ends on every path makes the next click the first end of a
                        // new ship.
                        co[0] = null;
                        co[1] = null;
                        // The validate button is only enabled here, after a placement and when the
                        // pseudo field is not empty, so typing the pseudo after the last ship is
                        // placed does not enable it.
                        if (!getPseudo().equals("") ){
                            if (flotte.isFrenchConfiguration() || flotte.isBelgianConfiguration()){
                                envoyepseudo.setEnabled(true);
                            }
                        }
                    }
                });

                grille.add(boutton.getButton());
            }
            lettre++;
        }

        principal.add(grille, BorderLayout.CENTER);

        JPanel bas = new JPanel(new BorderLayout());
        JPanel bas2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JLabel Infocliquable = new JLabel("Cliquer sur un des deux pays pour commencer a positioner votre flotte");
        Infocliquable.setPreferredSize(new Dimension(100,30));
        bas2.add(Infocliquable, BorderLayout.SOUTH);

        envoyepseudo = new JButton("Valider pseudo et flotte");
        envoyepseudo.setPreferredSize(new Dimension(100,30));
        bas.add(envoyepseudo, BorderLayout.CENTER);
        envoyepseudo.setEnabled(false);
        bas.add(bas2,BorderLayout.NORTH);
        principal.add(bas,BorderLayout.SOUTH);

        // Right-hand column of ten equal rows holding the game list, the join and create buttons
        // and the country choice.
        JPanel est = new JPanel(new GridLayout(10,1));
        pInitialise = new JComboBox();
        est.add(pInitialise);

        JPanel boutons = new JPanel(new FlowLayout());

        rejoindre = new JButton("Rejoindre");
        creerPartie = new JButton("Créer partie");
        rejoindre.setEnabled(false);
        creerPartie.setEnabled(false);

        boutons.add(rejoindre);
        boutons.add(creerPartie);
        est.add(boutons);

        choixDisposition = new JLabel("Quelle dispositions voulez-vous choisir ?");
        est.add(choixDisposition);
        france = new JButton("France");
        belgique = new JButton("Belgique");
        est.add(france);
        est.add(belgique);
        textePays = new JTextArea("La flotte de votre pays",800,20);
        textePays.setEditable(false);
        est.add(textePays);

        principal.add(est,BorderLayout.EAST);

        // Joining takes whichever Game the combo box currently shows and records choix 1 before
        // opening the game window.
        rejoindre.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jeu = (Game) pInitialise.getSelectedItem();
                choix = 1;
                JalriTix_2.close();
                FenetreJeux fJeux = new FenetreJeux("Game");
                fJeux.setPreferredSize(new Dimension(700, 700));
                fJeux.pack();
                fJeux.setVisible(true);
            }
        });


        // Creating records choix 2 and leaves jeu untouched.
        creerPartie.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                choix = 2;
                JalriTix_2.close();
                FenetreJeux fJeux = new FenetreJeux("Game");
                fJeux.setPreferredSize(new Dimension(700, 700));
                fJeux.pack();
                fJeux.setVisible(true);
            }
        });

        // Any action on the combo box enables Rejoindre.
        pInitialise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                rejoindre.setEnabled(true);
            }
        });

        // Sets valider to false, enables Créer partie, then fetches the initialized games from the
        // server and puts them in place of the combo box's list; Rejoindre waits for a game to be
        // selected again. On a UnirestException the stack trace is printed and the list stays as
        // it was.
        envoyepseudo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                valider = false;
                creerPartie.setEnabled(true);
                try {
                    List<Game> l =  Network.listInitializedGames(System.getProperty("serveur.url", "http://203.0.113.1/api/v0"));
                    pInitialise.removeAllItems();
                    rejoindre.setEnabled(false);
                    for(Game g : l){
                        pInitialise.addItem(g);}

                } catch (UnirestException unirestException) {
                    unirestException.printStackTrace();
                }
            }
        });

        // Loads the French counts (1 submarine, 2 destroyers, 2 cruisers, 1 battleship, 1 aircraft
        // carrier), clears and enables all 100 cells, forgets a first end already clicked and starts
        // an empty fleet. The validate button is disabled until the fleet is complete again.
        france.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // desactiver la france activer la belgique
                envoyepseudo.setEnabled(false);
                france.setEnabled(false);
                belgique.setEnabled(true);
                textePays.setText("Bateau de la france:\n1 porte-avions, 1 cuirassé\n2 croiseurs, 2 Torpilleur, 1 Sous-marins");
                pays[0] = 1;
                pays[1] = 2;
                pays[2] = 2;
                pays[3] = 1;
                pays[4] = 1;
                for (int i =0; i < 100;i++){
                    bouttons[i].getButton().setBackground(Color.WHITE);
                    bouttons[i].getButton().setEnabled(true);
                }
                co[0] = null;
                flotte = new NavyFleet();
                System.out.println(Arrays.toString(pays));
            }

        });
        // Same reset as the French button, with the Belgian counts: 4 submarines, 3 destroyers, 2
        // cruisers, 1 battleship and no aircraft carrier.
        belgique.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // desactiver la belgique activer la france
                envoyepseudo.setEnabled(false);
                france.setEnabled(true);
                belgique.setEnabled(false);
                textePays.setText("Bateaux de la Belgique:\n1 cuirassé, 2 croiseurs\n3 Torpilleur, 4 Sous-marins");
                pays[0] = 4;
                pays[1] = 3;
                pays[2] = 2;
                pays[3] = 1;
                pays[4] = 0;
                for (int i =0; i < 100;i++){
                    bouttons[i].getButton().setBackground(Color.WHITE);
                    bouttons[i].getButton().setEnabled(true);
                }
                co[0] = null;
                flotte = new NavyFleet();
                System.out.println(Arrays.toString(pays));
            }
        });
    }

    public String getPseudo(){
        return pseudo.getText();
    }

    public boolean isValider(){return valider;}

    public Game getJeu() {
        return jeu;
    }

    public int getChoix() {
        return choix;
    }

    public NavyFleet getFlotte(){return flotte;}

    /**
     * Returns true regardless of the window's state.
     */
    public Boolean getCreerpartie() {
        return true;
    }

    /**
     * Enables the Créer partie button.
     */
    public void visibleCreer(){
        creerPartie.setEnabled(true);
    }

    /**
     * Enables the Rejoindre button.
     */
    public void visibleRejoidre() {
        rejoindre.setEnabled(true);
    }
}
