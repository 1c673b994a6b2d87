package info1.network;

import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.JsonNode;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;

import info1.ships.BadCoordException;
import info1.ships.ICoord;
import info1.ships.INavyFleet;
import info1.ships.UncompleteFleetException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpHost;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Réalise les requêtes aux serveurs pour le jeu de bataille navale.
 */
public class Network {

  /** Indique si un proxy est utilisé pour se connecter au serveur */
  private static boolean proxy_enabled = false;
  /** L'adresse du proxy utilisé pour se connecter au serveur */
  private static String proxy = "";
  /** Port utilisé sur le proxy pour se connecter au serveur */
  private static int port = 0;

  /**
   * Définir le proxy à utiliser si spécifié par {@link #enableProxy(boolean)}
   * @param proxy adresse IP ou nom DNS du proxy
   * @param port port du proxy
   */
  public static void setProxy(String proxy, int port){
    Network.proxy = proxy;
    Network.port = port;
  }

  /** 
   * Permet d'utiliser un proxy connu par {@link #setProxy(String, int)} 
   * @param b Booléen indiquant si utiliser le proxy
   */
  public static void enableProxy(boolean b){ proxy_enabled = b; }

  /**
   * Demande la liste des joueurs actuellement connectés au serveur.
   * @param baseurl L'url sur lequel envoyer la requête
   * @return Une liste (possiblement vide) de joueurs actifs
   * @throws UnirestException Exception réseau en cas de problème de connectivité
   */
  public static List<Player> listActivePlayers(String baseurl) throws UnirestException {
    List<Player> list = new ArrayList<>();
    if (proxy_enabled) Unirest.setProxy(new HttpHost(proxy, port));
    HttpResponse<JsonNode> response = Unirest.get(baseurl.trim() + "/joueur/").asJson();
    if (response.getStatus() == 200) {
      JSONArray array = response.getBody().getArray();
      Iterator ite = array.iterator();
      while (ite.hasNext()) {
        JSONObject obj = (JSONObject) ite.next();
        list.add(new Player(obj.getString("nom")));
      }
    }
    return list;
  }

  /**
   * Enregistre un nouveau joueur auprès du serveur.
   * @param baseurl L'url sur lequel envoyer la requête
   * @param player Le joueur à enregistrer
   * @return Vrai si l'opération a réussi, faux sinon (c.-à-d. le joueur existe déjà)
   * @throws UnirestException Exception réseau en cas de problème de connectivité
   */
  public static boolean suscribeNewPlayer(String baseurl, Player player) throws UnirestException {
    if (proxy_enabled) Unirest.setProxy(new HttpHost(proxy, port));
    HttpResponse<JsonNode> response = Unirest.post(baseurl.trim() + "/joueur/")
                                             .header("Content-Type", "application/json")
                                             .body(player.asJSON())
                                             .asJson();
    return (response.getStatus() == 201); // Pas d'erreur
  }

  /**
   * Demande au serveur la liste des parties initiées (et pas encore rejointes).
   * @param baseurl L'url sur lequel envoyer la requête
   * @return Une liste (possiblement vide) de parties initiées
   * @throws UnirestException Exception réseau en cas de problème de connectivité
   */
  public static List<Game> listInitializedGames(String baseurl) throws UnirestException {
    List<Game> list = new ArrayList<>();
    if (proxy_enabled) Unirest.setProxy(new HttpHost(proxy, port));
    HttpResponse<JsonNode> response = Unirest.get(baseurl.trim() + "/partie/initie").asJson();
    if (response.getStatus() == 200) {
      JSONArray array = response.getBody().getArray();
      Iterator ite = array.iterator();
      while (ite.hasNext()) {
        JSONObject obj = (JSONObject) ite.next();
        try{
          Game partie = new Game(obj.getInt("id"));
          partie.initiate(new Player(obj.getString("nom")));
          list.add(partie);
        }catch(BadIdException e){ System.err.println("Mauvais id partie"); }
      }
    }
    return list;
  }

  /**
   * Initie une nouvelle partie sur le serveur.
   * @param baseurl L'url sur lequel envoyer la requête
   * @param initiator L'initiateur de la partie
   * @param initFleet Les bateaux à placer pour le joueur sur la grille
   * @return La partie crée (par construction défini sans invité)
   * @throws UnirestException Exception réseau en cas de problème de connectivité
   * @throws UncompleteFleetException La flotte n'est pas complète
   * @throws BadCoordException Les coordonnées ne sont pas valides (hors grille ou empiété)
   */
  public static Game initNewGame(String baseurl,  Player initiator, INavyFleet initFleet)
          throws UnirestException, UncompleteFleetException, BadCoordException{
    if (!initFleet.isComplete()) throw new UncompleteFleetException();
    JSONObject jsFleet = new JSONObject();
    jsFleet.put("joueur", initiator.getName());
    jsFleet.put("positions", initFleet.asJSON());
    if (proxy_enabled) Unirest.setProxy(new HttpHost(proxy, port));
    HttpResponse<JsonNode> response = Unirest.post(baseurl.trim() + "/partie/")
                                             .header("Content-Type", "application/json")
                                             .body(jsFleet)
                                             .asJson();
    if(response.getStatus() == 201 ){
      JSONObject jObj = response.getBody().getObject();
      try{
        Game partie = new Game(jObj.getInt("id"));
        partie.initiate(initiator);
        return partie;
      }catch(BadIdException e){ System.err.println("Mauvais id partie"); }
    }else if(response.getStatus() == 200) {
      throw new BadCoordException();
    }
    return null;
  }

  /**
   * Rejoindre une partie existante sur le serveur.
   * @param baseurl L'url sur lequel envoyer la requête
   * @param game La partie à rejoindre (connaissance issue de {@link #listInitializedGames(String)})
   * @param guest L'invité de la partie
   * @param guestFleet Les bateaux à placer pour le joueur sur la grille
   * @return Vrai en cas de réussite, faux sinon (la partie n'est plus initialisée)
   * @throws UnirestException Exception réseau en cas de problème de connectivité
   * @throws UncompleteFleetException La flotte n'est pas complète
   * @throws BadCoordException Les coordonnées ne sont pas valides (hors grille ou empiété)
   */
  public static boolean joinGame(String baseurl, Game game, Player guest, INavyFleet guestFleet)
          throws UnirestException, UncompleteFleetException, BadCoordException {
    if (!guestFleet.isComplete()) throw new UncompleteFleetException();
    JSONObject jsFleet = new JSONObject();
    jsFleet.put("joueur", guest.getName());
    jsFleet.put("positions", guestFleet.asJSON());
    if (proxy_enabled) Unirest.setProxy(new HttpHost(proxy, port));
    HttpResponse<JsonNode> response = Unirest.put(baseurl.trim() + "/partie/joins/" + game.getId())
                                             .header("Content-Type", "application/json")
                                             .body(jsFleet)
                                             .asJson();
    if(response.getStatus() == 201){
      game.join(guest);
      return true;
    } else if (response.getStatus() == 200) {
      String error = response.getBody().getObject().getString("error");
      if(error.equals("partie non initiée")) return false;
      else throw new BadCoordException();
    }
    return false;
  }

  /**
   * Jouer un coup sur le serveur.
   * @param baseurl L'url sur lequel envoyer la requête
   * @param game Jouer dans cette partie (connaissance issue de {@link #listInitializedGames(String)})
   * @param player Le joueur qui joue le tour
   * @param shoot Les coordonnées du tir
   * @return -10 si ce n'est pas mon tour ( = opposant);
   *          +1 si touché un bateau ;
   *          +10 si coulé un bateau ;
   *          +100 si a gagné la partie ;
   *          sinon 0.
   * @throws UnirestException Exception réseau en cas de problème de connectivité
   * @throws BadCoordException Les coordonnées ne sont pas valides (hors grille ou déjà tiré)
   */
  public static int playOneTurn(String baseurl, Game game, Player player, ICoord shoot)
          throws UnirestException, BadCoordException {
    JSONObject jShoot = new JSONObject();
    jShoot.put("joueur", player.getName());
    jShoot.put("coordonnee", shoot.asJSON());
    if (proxy_enabled) Unirest.setProxy(new HttpHost(proxy, port));
    HttpResponse<JsonNode> response = Unirest.put(baseurl.trim() + "/partie/joue/" + game.getId())
            .header("Content-Type", "application/json")
            .body(jShoot)
            .asJson();
    JSONObject jObj = response.getBody().getObject();
    if(response.getStatus() == 201){
      String bateau = jObj.getString("bateau");
      if(bateau.equals("touche")) return 1;
      else if(bateau.equals("coule")){
        if(jObj.isNull("gagnant")) return 10;
        else return 100;
      }
      return 0;
    } else if (response.getStatus() == 200) {
      String error = jObj.getString("error");
      if(error.equals("pas mon tour")) return -10;
      else throw new BadCoordException();
    }
    return -10;
  }

  /**
   * Demander des informations sur une partie.
   * @param baseurl L'url sur lequel envoyer la requête
   * @param game Demande des informations sur la partie (connaissance issue de {@link #listInitializedGames(String)})
   * @param player Demander le tour au joueur, s'il a ou n'a pas gagné.
   * @return +/- 1 si initiée (mais personne n'a rejoint) : 1 si le joueur est l'initiateur et -1 sinon ;
   *          +/- 10 si joins : 10 si c'est le joueur qui joue et -10 sinon ;
   *          +/- 100 si quelqu'un a gagné : 100 si c'est le joueur qui gagné et -100 sinon ;
   *          -9999 en cas de problème.
   * @throws UnirestException Exception réseau en cas de problème de connectivité
   * @throws BadIdException Si la partie n'est pas disponible sur le serveur
   */
  public static int getInfo(String baseurl, Game game, Player player) throws UnirestException, BadIdException {
    if (proxy_enabled) Unirest.setProxy(new HttpHost(proxy, port));
    HttpResponse<JsonNode> response = Unirest.get(baseurl.trim() + "/partie/info/" + game.getId())
                    .header("Content-Type", "application/json")
                    .asJson();
    if(response.getStatus() == 200){
      JSONObject jObj = response.getBody().getObject();
      if(jObj.has("error") && jObj.getString("error").equals("partie non disponible"))
        throw new BadIdException();
      String etat = jObj.getString("etat");
      if(etat.equals("initie")){
        String nom =jObj.getJSONObject("initiateur").getString("nom");
        if (nom.equals(player.getName())) return 1;
        else return -1;
      }
      else if(etat.equals("joins")){
        String nom =jObj.getJSONObject("joueurCourant").getString("nom");
        if (nom.equals(player.getName())) return 10;
        else return -10;
      } else {
        String nom = jObj.getJSONObject("gagnant").getString("nom");
        if (nom.equals(player.getName())) return 100;
        else return -100;
      }
    }
    return -9999;
  }
}
