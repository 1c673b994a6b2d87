package info1.network;

import org.json.JSONObject;

/**
 * Classe ne manipulant que des données (du modèle) correspondantes à un joueur, désigné par son pseudo.
 */
public class Player {

  /** Le pseudo du joueur */
  private String name;

  /**
   * Construit un joueur sur base de son pseudo
   * @param name Le pseudo du joueur
   */
  public Player(String name){ this.name = name; }

  /**
   * Obtenir le pseudo du joueur
   * @return Le pseudo du joueur
   */
  public String getName(){ return this.name; }

  /**
   * Transformer le joueur en JSON utilisé par le serveur (pseudo sous "nom")
   * @return Une description du joueur au format JSON selon la demande du serveur
   */
  public JSONObject asJSON(){
    JSONObject jsPlayer = new JSONObject();
    jsPlayer.put("nom", this.name);
    return jsPlayer;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Player)) return false;
    return name != null ? name.equals(((Player) o).name) : ((Player) o).name == null;
  }

  @Override
  public int hashCode() { return name != null ? name.hashCode() : 0; }
}
