package info1.network;

/**
 * Classe ne manipulant que des données (du modèle) correspondantes à une partie de bataille navale.
 */
public class Game {

  /** Identifiant unique de la partie */
  private int id;
  /** Le joueur qui initie la partie */
  private Player initiator;
  /** Le joueur qui rejoint la partie */
  private Player guest;

  /**
   * Construit une partie sur base d'un identifiant
   * @param id L'id de la partie désignée par le serveur
   * @throws BadIdException Si l'identifiant n'est pas strictement positif
   */
  public Game(int id) throws BadIdException{
    if (id <= 0 ) throw new BadIdException();
    this.id = id;
    this.initiator = null;
    this.guest = null;
  }

  /**
   * Permet à un joueur (qui sera l'initiateur) d'initier la partie (désigné par son id)
   * @param initiator L'initiateur de la partie actuelle
   */
  public void initiate(Player initiator){ this.initiator = initiator;}

  /**
   * Permet à un joueur (qui sera l'invité) de rejoindre la partie (désigné par son id)
   * @param guest L'invité de la partie actuelle
   */
  public void join(Player guest){ this.guest = guest; }

  /**
   * Obtenir l'identifiant de la partie
   * @return L'id de la partie
   */
  public int getId(){ return this.id;}

  /**
   * Obtenir le joueur initiateur de la partie
   * @return Le joueur initiateur de la partie
   */
  public Player getInitiator(){ return this.initiator; }

  /**
   * Obtenir le joueur qui a rejoint la partie (s'il y en a)
   * @return Le joueur invité de la partie
   */
  public Player getGuest(){ return this.guest; }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Game)) return false;
    Game game = (Game) o;
    if (id != game.id) return false;
    if (initiator != null ? !initiator.equals(game.initiator) : game.initiator != null) return false;
    return guest != null ? guest.equals(game.guest) : game.guest == null;
  }

  @Override
  public String toString() {
    String str = "[" + this.id;
    if (this.initiator != null) str += " : " + this.initiator.getName();
    if (this.guest != null ) str += " vs " + this.guest.getName();
    return str + "]";
  }
}
