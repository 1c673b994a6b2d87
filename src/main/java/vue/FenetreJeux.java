/*
 * Shows the firing grid. Clicking a cell disables it, and a shot thread publishes its Coord in
 * the static coco, then polls every 500 ms until a result arrives through setValtouche. The cell
 * is then colored or a message is shown, and both statics are reset. Because coco and valtouche
 * are static, getCoco and setValtouche link this window to the rest of the program without a
 * reference to the instance, and every instance shares them.
 */
package vue;

import info1.ships.BadCoordException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import modele.info1.ships.Bouttons;
import modele.info1.ships.Coord;

public class FenetreJeux extends JFrame {

    /**
     * Cell of the pending shot; null when no shot is waiting for a result.
     */
    private static volatile Coord coco = null;
    /**
     * -1 and -10 mean no result yet; 0 paints the cell blue, 1 orange, 10 red with the sunk
     * message, and 100 shows the win message.
     */
    private static volatile int valtouche = -1;
    /**
     * Runs the clicked shots one after the other, away from the event dispatch thread.
     */
    private static final ExecutorService tirs = Executors.newSingleThreadExecutor();
    private JTextArea zoneMessage;
    private JLabel bleu;
    private JLabel orange;
    private JLabel rouge;



    public FenetreJeux(String titre) {
        super(titre);

    // Panneau principal
    JPanel principal = new JPanel(new BorderLayout());
    setContentPane(principal);

    // Zone de saisie
    JPanel north = new JPanel(new FlowLayout());
    principal.add(north, BorderLayout.NORTH);

    // Grille des boutons
    JPanel grille = new JPanel();
    grille.setLayout(new GridLayout(11, 11));
        for (int i = 0; i < 11; i++) {
        String[] lettres = {" ", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
        JLabel labellettre = new JLabel(lettres[i], SwingConstants.CENTER);
        labellettre.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        grille.add(labellettre);
    }
    int o = 0;
    int j = 0;
    int chiffre = 1;
    char lettre = 'A';
    Bouttons[] bouttons = new Bouttons[100];
        // Builds the same layout and cell names as the placement grid, for example "A1" in the
        // top-left corner.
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
            Bouttons boutton = new Bouttons(new JButton(),lettre+String.valueOf(chiffre));
            boutton.getButton().setBackground(Color.WHITE);
            bouttons[o] = boutton;
            o++;
            boutton.getButton().setBorder(BorderFactory.createLineBorder(Color.BLACK));

            boutton.getButton().addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Disabling the cell at once prevents firing at it twice; the shot then waits
                    // for its result on the tirs thread, so the window keeps responding.
                    boutton.getButton().setEnabled(false);
                    tirs.execute(() -> {
                        try {
                            // If the name is rejected, coco keeps its previous value, which is null
                            // after a completed shot, yet the wait below still runs.
                            coco = new Coord(boutton.getString());
                        } catch (BadCoordException badCoordException) {
                            badCoordException.printStackTrace();
                        }
                        // Attente du résultat du tir fourni par setValtouche
                        while (valtouche == -1 || valtouche == -10){
                            System.out.print(";");
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException interruptedException) {
                                interruptedException.printStackTrace();
                            }
                        }
                        if (valtouche == 0){
                            boutton.getButton().setBackground(Color.BLUE);
                        }

                        if (valtouche == 1){
                            boutton.getButton().setBackground(Color.ORANGE);
                        }
                        if (valtouche == 10){
                            boutton.getButton().setBackground(Color.RED);
                            JOptionPane.showMessageDialog(null, "Touché coulé");
                        }
                        if (valtouche == 100){
                            JOptionPane.showMessageDialog(null, "Gagné BG");
                        }
                        // Resetting coco and valtouche makes the next click start a fresh shot.
                        coco = null;
                        valtouche = -1;
                    });
                }
            });
            grille.add(boutton.getButton());
        }
        lettre++;
    }

    principal.add(grille, BorderLayout.CENTER);

    // Zone des boutons
    JPanel bas = new JPanel(new BorderLayout());
    JPanel boutons = new JPanel(new FlowLayout());
    bas.add(boutons, BorderLayout.CENTER);
    principal.add(bas, BorderLayout.SOUTH);

    JPanel zoneCodeCouleur = new JPanel(new GridLayout(2,1));
    bleu = new JLabel("Si la case est bleu, vous n'avez rien touché");
    rouge = new JLabel("Si la case est rouge, vous avez touché le bateau");
    zoneCodeCouleur.add(bleu);
    zoneCodeCouleur.add(rouge);


    principal.add(zoneCodeCouleur, BorderLayout.SOUTH);



}

    /**
     * Returns the cell waiting for a result, or null when no shot is pending.
     */
    public static Coord getCoco(){
        return coco;
    }

    /**
     * Any value other than -1 or -10 ends the waiting loop of the clicked cell.
     */
    public static void setValtouche(int val){
        valtouche = val;
    }
}
