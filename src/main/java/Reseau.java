/*
 * Holds a feed-forward network as an array of Couche layers and moves it between memory, the
 * console and a text file. A network is sized by the three-argument constructor or by importer,
 * and createRandom can fill it with random coefficients. calculerVect passes a vector through the
 * layers in order, each layer's output becoming the next one's input. exporter and importer share
 * one line-based format, so a file written by exporter reads back into the same layer sizes,
 * weights, biases and activation settings.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class Reseau
{
    int nbCouche;           //nombre de couches du réseau
    int nbEntree;           //nombre d'entrées du réseau
    int nbSortie;           //nombre de sorties du réseau
    Couche[] couches;       //tableau des couches

    // constructeur par défaut //
    //=========================//
    public Reseau()
    {
    }

    // constructeur classique //
    //========================//
    public Reseau(int nbc, int nbe, int nbs)
    {
        nbCouche=nbc;
        nbEntree=nbe;
        nbSortie=nbs;
        couches = new Couche[nbCouche];
        // With nbc = 3, nbe = 4 and nbs = 2, the layers map 4 to 2, 2 to 2 and 2 to 2. Each layer
        // gets its own FonctionActivation built from an empty name, which is linear code 10 with
        // scales 10.0 and 1.0.
        for(int k=0; k<nbCouche; k++)
        {
            // La première couche a autant d'entrées
            // que le réseau mais n sorties comme les autres.
            // Il faudra redéfinir les bonnes tailles des couches par la suite.
            if(k==0)
                couches[k] = new Couche(nbEntree,nbSortie,new FonctionActivation("",10.0,1.0));
            else
                couches[k] = new Couche(nbSortie,nbSortie,new FonctionActivation("",10.0,1.0));
        }
        System.out.println("________________________________________");
        System.out.println("Nouveau réseau à "+nbCouche+" couches, "+nbEntree+" entrées et "+nbSortie+" sorties");

    }

    // définit aléatoirement les coefficients du réseau //
    //==================================================//
    public void createRandom()
    {
        // Each layer randomizes its own coefficients, so couches must already be built by the
        // constructor or importer.
        for(int k=0; k<nbCouche; k++)
        {
            couches[k].createRandom();
        }
        System.out.println("________________________________________");
        System.out.println("Générer réseau aléatoirement");
    }

    // importer ce réseau depuis un fichier TXT //
    //==========================================//
    public void importer(String filename)
    {
        String line;
        System.out.println("________________________________________");
        System.out.println("Importer réseau depuis le fichier "+filename);
        try
        {
                // Expected input: a header line "nbCouche,nbEntree,nbSortie", then per layer a
                // blank line, a line "nbEntree,nbNeurone", one line of space-separated weights per
                // neuron, one line of biases and a line "ref,scaleX,scaleY". If the header line is
                // missing, the three counts keep their previous values.
                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));

                // nbCouche, nbEntree , nbSortie
                if ((line=br.readLine()) != null)
                {
                    String[] tokens = line.split(",");
                    nbCouche=Integer.parseInt(tokens[0]);
                    nbEntree=Integer.parseInt(tokens[1]);
                    nbSortie=Integer.parseInt(tokens[2]);
                }

                // instancier les couches de neurones
                couches = new Couche[nbCouche];

                // couche par couche ...
                for(int k=0; k<nbCouche; k++)
                {
                    line=br.readLine(); // ligne vide
                    // lecture nbe/nbs
                    if((line=br.readLine()) != null)
                    {
                        String[] tokens = line.split(",");
                        // Layer sizes come from this line, not from the header, whose nbEntree and
                        // nbSortie are only stored. The linear activation built here is
                        // overwritten by the activation line below.
                        couches[k] = new Couche(Integer.parseInt(tokens[0]),
                                                Integer.parseInt(tokens[1]),
                                                new FonctionActivation("",10.0,1.0));
                    }
                    // lecture des poids du réseau
                    for (int i=0; i<couches[k].nbNeurone; i++)
                    {
                        if ((line=br.readLine()) != null)
                        {
                            String[] tokens = line.split(" ");  // Espace comme séparateur
                            // exporter leaves a trailing space on each line, but it yields no
                            // extra token because split drops trailing empty strings.
                            for (int j=0; j<couches[k].nbEntree; j++) couches[k].poids[i][j]=Double.parseDouble(tokens[j]);
                        }
                    }

                    // lecture des biais
                    if((line=br.readLine()) != null)
                    {
                        String[] tokens = line.split(" ");  // Espace comme séparateur
                        for (int i=0; i<couches[k].nbNeurone; i++) couches[k].biais[i]=Double.parseDouble(tokens[i]);
                    }

                    // Lecture de la fonction d'activation
                    if((line=br.readLine()) != null)
                    {
                        String[] tokens = line.split(",");
                        // Restores the code and scales directly, bypassing the name lookup in the
                        // FonctionActivation constructor.
                        couches[k].fctA.ref = Integer.parseInt(tokens[0]);
                        couches[k].fctA.scaleX = Double.parseDouble(tokens[1]);
                        couches[k].fctA.scaleY = Double.parseDouble(tokens[2]);
                    }

                }

                // Only IOException is caught; a malformed number raises NumberFormatException,
                // which propagates out of importer.
                br.close();
                System.out.println("> ok (nbCouche="+nbCouche+" nbEntree="+nbEntree+" nbSortie="+nbSortie+")");
            }
        catch (IOException er) { System.out.println("> erreur : "+er); }

    }


    // Exporter ce réseau vers un fichier TXT //
    //========================================//
    public void exporter(String filename)
    {
        System.out.println("________________________________________");
        System.out.println("Exporter réseau vers le fichier "+filename);
        String backup = new String();

        // The header is followed by an empty line, which importer skips as the blank line before
        // layer 0, and each layer ends with two newlines for the same reason. Example for one
        // layer of one neuron with two inputs: "1,2,1", "", "2,1", "w0 w1 ", "b0 ", "10,10.0,1.0",
        // "".
        backup = nbCouche+","+nbEntree+","+nbSortie+"\n\n";
        for(int k=0; k<nbCouche; k++)
        {
            // nbEntree, nbNeurone
            backup+= couches[k].nbEntree + "," + couches[k].nbNeurone + "\n";

            // poids
            for(int i=0; i<couches[k].nbNeurone; i++)
            {
                for(int j=0; j<couches[k].nbEntree; j++)
                {
                    backup+= couches[k].poids[i][j] + " ";
                }
                backup+="\n";

            }

            // biais
            for(int i=0; i<couches[k].nbNeurone; i++)
            {
                backup+= couches[k].biais[i]+" ";
            }

            // fctA : ref,scaleX,scaleY
            backup+= "\n" + couches[k].fctA.ref + "," + couches[k].fctA.scaleX + "," +  couches[k].fctA.scaleY + "\n\n";

        }

        // write
        {
        try {
                // The whole text is built first and written in one call, and FileWriter replaces
                // any existing file of that name.
                FileWriter out = new FileWriter(filename);
                out.write(backup);
                out.flush();
                out.close();
                System.out.println("> ok");
            }
        catch (IOException er) { System.out.println("> erreur : "+er); }
        }

    }


    // Afficher les paramètres du réseau //
    //===================================//
    public void afficher()
    {
        System.out.println("________________________________________");
        System.out.println("Réseau actuel :");
        for(int k=0; k<nbCouche; k++)
        {
             System.out.println ("| Couche "+(k+1)+" -----------------------------");
             couches[k].afficher();
        }
    }

    // Appliquer le calcul à un vecteur
    //=================================//
    public double[] calculerVect(double[] vectEntree)
    {
        // With nbCouche 0 the input array itself is returned. Otherwise each layer's result is
        // passed to the next, and the last layer's result is returned.
        double[] vectSortie = vectEntree;
        for(int k=0; k<nbCouche; k++)
        {
             vectSortie = couches[k].calculerVect(vectSortie);
        }
        return vectSortie;
    }

} // fin class Reseau
