package info1.ships;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Décrit un bateau partiellement immutable (ne changera pas sa taille et sa catégorie)
 **/
public interface IShip extends Comparable<IShip> {

  /**
   * Obtenir la taille du bateau
   * @return Un entier indiquant combien de case sont réservées au bateau
   */
  int getSize();

  /**
   * Obtenir la coordonnée "front" du bateau
   * Par convention : front se réfère à la coordonnée "la plus à gauche et la plus en haut"
   * @return La coordonnée avant du bateau
   */
  ICoord getFront();

  /**
   * Obtenir la coordonnée "back" du bateau
   * Par convention : back se réfère à la coordonnée "la plus à droite et la plus en bas"
   * @return La coordonnée arrière du bateau
   */
  ICoord getBack();

  /**
   * Transforme le bateau en une série de case.
   * Selon sa position en haut à gauche et en bas à droite.
   * @return une liste (possiblement vide) des cases composants le bateau.
   */
   List<ICoord> getCoords();

  @Override
  String toString();

  @Override
  boolean equals(Object obj);

  @Override
  int hashCode();

  /**
   * Obtenir le nom du bateau
   * @return Un string représentant le nom du bateau
   */
  String getName();

  /**
   * Obtenir la catégorie du bateau
   * @return La catégorie du bateau
   */
  ShipCategory getCategory();

  /**
   * Comparer l'ordre d'apparition de ce bateau dans la liste triée de bateaux
   * Ordre : taille, puis nom, puis coordonnée front, puis coordonnée back.
   * @param autre un autre bateau à comparer
   * @return un entier n :
   *          si n < 0 ce bateau est  strictement plus petit que l'autre;
   *          si n > 0 ce bateau est  strictement plus grand que l'autre;
   *          si n = 0 les 2 bateaux sont identiques.
   */
  @Override
  default int compareTo(IShip autre){
    if(this.getSize() == autre.getSize()){
      int iName = this.getName().compareTo(autre.getName());
      if(iName == 0){
        int iFront = this.getFront().compareTo(autre.getFront());
        if(iFront == 0){
          return this.getBack().compareTo(autre.getBack());
        } else {
          return iFront;
        }
      } else {
        return iName;
      }
    } else {
      return this.getSize() - autre.getSize();
    }
  }

  /**
   * Transformer le bateau en JSON utilisé par le serveur (nom et liste des cases).
   * @return Une description du bateau au format JSON selon la demande du serveur
   */
  default JSONObject asJSON(){
    JSONObject jsShip = new JSONObject();
    jsShip.put("bateau", this.getName());
    JSONArray jsArrayCoords = new JSONArray();
    Iterator<ICoord> ite = this.getCoords().iterator();
    while(ite.hasNext()){
      jsArrayCoords.put(ite.next().asJSON());
    }
    jsShip.put("coordonnees", jsArrayCoords);
    return jsShip;
  }
}
