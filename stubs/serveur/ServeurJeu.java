/*
 * Stand-in of the battleship game server, which is not part of this product: a small REST server
 * on this machine that keeps players and games in memory and answers the paths, JSON fields,
 * status codes and error strings that info1.network.Network reads. Started by the README's
 * command, or in-process by the tests.
 */
package serveur;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServeurJeu {

  /** Chemin de base de l'API, que l'url du client doit reprendre */
  public static final String BASE = "/api/v0";

  /** Une partie : les flottes (cases "x,y" de chaque bateau) et les tirs, par joueur */
  static class Partie {
    String etat = "initie", initiateur, invite, courant, gagnant;
    Map<String, List<Set<String>>> flottes = new LinkedHashMap<>();
    Map<String, Set<String>> tirs = new LinkedHashMap<>();
  }

  private final HttpServer http;
  private final List<String> joueurs = new ArrayList<>();
  private final Map<Integer, Partie> parties = new LinkedHashMap<>();

  /**
   * Démarre le serveur sur ce poste
   * @param port Le port d'écoute, 0 pour un port libre
   */
  public ServeurJeu(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext(BASE + "/", this::traiter);
    http.start();
  }

  public int getPort() { return http.getAddress().getPort(); }

  public void stop() { http.stop(0); }

  public static void main(String[] args) throws IOException {
    ServeurJeu serveur = new ServeurJeu(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("Serveur de jeu : http://localhost:" + serveur.getPort() + BASE);
  }

  private synchronized void traiter(HttpExchange ex) throws IOException {
    String chemin = ex.getRequestURI().getPath().substring(BASE.length());
    String methode = ex.getRequestMethod();
    String texte = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    JSONObject corps = texte.isBlank() ? new JSONObject() : new JSONObject(texte);
    String[] morceaux = chemin.split("/");
    Object reponse;
    int statut = 200;
    if (chemin.equals("/joueur/") && methode.equals("GET")) {
      JSONArray liste = new JSONArray();
      for (String nom : joueurs) liste.put(nom(nom));
      reponse = liste;
    } else if (chemin.equals("/joueur/") && methode.equals("POST")) {
      String nom = corps.getString("nom");
      if (joueurs.contains(nom)) {
        reponse = erreur("joueur existant");
      } else {
        joueurs.add(nom);
        reponse = nom(nom);
        statut = 201;
      }
    } else if (chemin.equals("/partie/") && methode.equals("POST")) {
      List<Set<String>> flotte = flotte(corps.getJSONArray("positions"));
      if (flotte == null) {
        reponse = erreur("positions invalides");
      } else {
        Partie partie = new Partie();
        partie.initiateur = corps.getString("joueur");
        partie.flottes.put(partie.initiateur, flotte);
        int id = parties.size() + 1;
        parties.put(id, partie);
        reponse = new JSONObject().put("id", id);
        statut = 201;
      }
    } else if (chemin.equals("/partie/initie") && methode.equals("GET")) {
      JSONArray liste = new JSONArray();
      for (Map.Entry<Integer, Partie> e : parties.entrySet()) {
        if (e.getValue().etat.equals("initie"))
          liste.put(new JSONObject().put("id", e.getKey()).put("nom", e.getValue().initiateur));
      }
      reponse = liste;
    } else if (morceaux.length == 4 && morceaux[1].equals("partie")) {
      Partie partie = parties.get(Integer.valueOf(morceaux[3]));
      if (morceaux[2].equals("joins") && methode.equals("PUT")) {
        List<Set<String>> flotte = flotte(corps.getJSONArray("positions"));
        if (partie == null || !partie.etat.equals("initie")) {
          reponse = erreur("partie non initiée");
        } else if (flotte == null) {
          reponse = erreur("positions invalides");
        } else {
          partie.invite = corps.getString("joueur");
          partie.flottes.put(partie.invite, flotte);
          partie.etat = "joins";
          partie.courant = partie.initiateur;
          reponse = new JSONObject().put("id", Integer.valueOf(morceaux[3]));
          statut = 201;
        }
      } else if (morceaux[2].equals("joue") && methode.equals("PUT")) {
        String joueur = corps.getString("joueur");
        JSONObject c = corps.getJSONObject("coordonnee");
        String tir = c.getInt("x") + "," + c.getInt("y");
        if (partie == null || !partie.etat.equals("joins")) {
          reponse = erreur("partie non disponible");
        } else if (!joueur.equals(partie.courant)) {
          reponse = erreur("pas mon tour");
        } else if (!dansGrille(c.getInt("x"), c.getInt("y"))
                || !partie.tirs.computeIfAbsent(joueur, j -> new HashSet<>()).add(tir)) {
          reponse = erreur("coordonnée invalide");
        } else {
          String adversaire = joueur.equals(partie.initiateur) ? partie.invite : partie.initiateur;
          Set<String> tirs = partie.tirs.get(joueur);
          String bateau = "aucun";
          boolean fini = true;
          for (Set<String> cases : partie.flottes.get(adversaire)) {
            if (cases.contains(tir)) bateau = tirs.containsAll(cases) ? "coule" : "touche";
            fini &= tirs.containsAll(cases);
          }
          if (fini) {
            partie.gagnant = joueur;
            partie.etat = "termine";
          }
          partie.courant = adversaire;
          reponse = new JSONObject().put("bateau", bateau)
                  .put("gagnant", fini ? nom(joueur) : JSONObject.NULL);
          statut = 201;
        }
      } else if (morceaux[2].equals("info") && methode.equals("GET")) {
        if (partie == null) {
          reponse = erreur("partie non disponible");
        } else {
          reponse = new JSONObject().put("etat", partie.etat)
                  .put("initiateur", nom(partie.initiateur))
                  .put("joueurCourant", partie.courant == null ? JSONObject.NULL : nom(partie.courant))
                  .put("gagnant", partie.gagnant == null ? JSONObject.NULL : nom(partie.gagnant));
        }
      } else {
        reponse = erreur("requête inconnue");
        statut = 404;
      }
    } else {
      reponse = erreur("requête inconnue");
      statut = 404;
    }
    byte[] octets = reponse.toString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(statut, octets.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(octets);
    }
  }

  /**
   * Lit une flotte telle que INavyFleet.asJSON l'envoie
   * @return les cases "x,y" de chaque bateau, ou null si une case sort de la grille ou est prise deux fois
   */
  private static List<Set<String>> flotte(JSONArray positions) {
    List<Set<String>> flotte = new ArrayList<>();
    Set<String> prises = new HashSet<>();
    for (int i = 0; i < positions.length(); i++) {
      JSONArray coords = positions.getJSONObject(i).getJSONArray("coordonnees");
      Set<String> cases = new HashSet<>();
      for (int k = 0; k < coords.length(); k++) {
        JSONObject c = coords.getJSONObject(k);
        String cle = c.getInt("x") + "," + c.getInt("y");
        if (!dansGrille(c.getInt("x"), c.getInt("y")) || !prises.add(cle)) return null;
        cases.add(cle);
      }
      flotte.add(cases);
    }
    return flotte;
  }

  private static boolean dansGrille(int x, int y) { return x >= 0 && x < 10 && y >= 0 && y < 10; }

  private static JSONObject nom(String nom) { return new JSONObject().put("nom", nom); }

  private static JSONObject erreur(String message) { return new JSONObject().put("error", message); }
}
