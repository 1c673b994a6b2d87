package info1.ships;

import org.json.JSONObject;

/**
 * Décrit une coordonnée dans un repère orthonormé (x,y) et assimilée à la coordonnée
 * comportant une seule lettre pour x et un nombre pour y (ex: D3 ou G10).
 **/
public interface ICoord extends Comparable<ICoord> {

  /**
   * Obtenir la position x en lettre ('A' correspond à 1)
   * @return Une lettre indiquant la position de x
   */
  char getAlphaX();

  /**
   * Obtenir la position x en nombre entier (à partir de 1)
   * @return L'entier correspondant à la coordonnée x
   */
  int getX();

  /**
   * Obtenir la position y (à partir de 1)
   * @return L'entier correspondant à la coordonnée y
   */
  int getY();

  /**
   * Vérifier si des coordonnées sont identiques
   * @param obj L'objet à comparer
   * @return true ssi obj est une coordonnée identique à celle-ci
   */
  @Override
  boolean equals(Object obj);

  /**
   * Générer un code arbitraire permettant de distinguer cet objet des autres
   * @return Un code entier pour les HashMap ou HashSet par exemple
   */
  @Override
  int hashCode();

  /**
   * Comparer cette coordonnée avec une autre
   * @param coord Une autre coordonnée à comparer
   * @return un entier n :
   *          si n < 0 cette coordonnée est "plus située vers la gauche" que coord;
   *          si n > 0 cette coordonnée est "plus située vers la droite" que coord;
   *          si n = 0 les 2 coordonnées sont identiques.
   */
  @Override
  default int compareTo(ICoord coord){
    if(this.getX() == coord.getX()) return this.getY() - coord.getY();
    return this.getX() - coord.getX();
  }

  /**
   * Obtenir une représentation imagée de la coordonnée
   * @return Une description de la coordonnée
   */
  @Override
  String toString();

  /**
   * Transformer la coordonnée en JSON utilisé par le serveur (coordonnées à partir de 0)
   * @return Une description de la coordonnée au format JSON selon la demande du serveur
   */
  default JSONObject asJSON(){
    JSONObject jsCoord = new JSONObject();
    jsCoord.put("x", this.getX() - 1);
    jsCoord.put("y", this.getY() - 1);
    return jsCoord;
  }
}
