package info1.ships;

/**
 * Décrit les types de bateau
 */
public enum ShipCategory {

  AIRCRAFT_CARRIER        (5),
  BATTLESHIP              (4),
  CRUISER                 (3),
  DESTROYER               (2),
  SUBMARINE               (1),;

  private int size;

  /**
   * Définir une nouvelle catégorie de bateau, chacune ayant une taille par défaut
   * @param size Une taille de bateau.
   */
  ShipCategory(int size){ this.size = size; }

  /**
   * Obtenir la taille par défaut d'un catégorie de bateau
   * @return la taille de la catégorie de bateau cherchée
   */
  public int getSize(){ return this.size; }
}
