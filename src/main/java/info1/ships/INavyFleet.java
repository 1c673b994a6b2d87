package info1.ships;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Décrit une flotte de bateaux de taille maximale définie à {@link #remainingSize()}
 **/
public interface INavyFleet {

  /**
   * Obtenir le nombre de cases réservée au placement des bateaux
   * @return Un entier indiquant la taille maximale de la navy
   */
  int remainingSize();

  /**
   * Vrai ssi aucun bateau ne peut plus être placé.
   * @return Vrai si la flotte est complète et ne peut être modifiée, faux sinon.
   */
  boolean isComplete();

  /**
   * Ajoute le bateau si possible sur la navy et retourne la place restante.
   * La façon de placer les bateaux (verticalement ou horizontalement) dans le repère n'a pas d'importance.
   * @param ship Bateau à placer dans la navy si possible (selon configuration et état de la navy)
   * @return le nombre de cases restantes pour placer d'autres bateaux ou -1 si mauvais placement
   */
  int add(IShip ship);

  /**
   * Obtenir la liste des bateaux placés sur la navire
   * @return Une liste (possiblement vide) de bateaux placés selon la règle
   */
  List<IShip> getShips();

  /**
   * Obtenir la liste des bateaux de cette catégorie, placés sur la navire.
   * @param category Catégorie de bateau cherché
   * @return Une (possiblement vide) liste de bateau placés de cette catégorie sur la navire.
   */
  Set<IShip> getShips(ShipCategory category);

  /**
   * Vérifie si la configuration actuelle correspond à la convention belge.
   * @return true ssi la configuration actuelle correspond à la convention belge, false sinon
   */
  boolean isBelgianConfiguration();

  /**
   * Vérification si la flotte des bateaux est de type français.
   * @return Vrai si la navy est constructible par la convention française, faux sinon.
   */
  boolean isFrenchConfiguration();

  @Override
  String toString();

  /**
   * Transformer la flotte en JSON utilisé par le serveur
   * @return Une description de la flotte au format JSON selon la demande du serveur
   */
  default JSONArray asJSON(){
    JSONArray jsShipsArray = new JSONArray();
    Iterator<IShip> ite = this.getShips().iterator();
    while(ite.hasNext()){
      jsShipsArray.put(ite.next().asJSON());
    }
    return jsShipsArray;
  }
}
