/**
 * Scalable activation function for network layers: the constructor maps a French function name to
 * an integer code ref, and f, its derivative f_ and the element-wise fVect all switch on that
 * code. The input is divided by scaleX and the output multiplied by scaleY. Codes 1 and 2 are
 * thresholds, codes 10 to 12 are linear variants, and codes 31 and 32 are the sigmoid and the
 * hyperbolic tangent. When a network is read from a file, ref and the scales are set directly.
 */
public class FonctionActivation
{
    // attributs ======================================
    int ref;
    double scaleX;                      // X--
    double scaleY;                      //   |--
                                        //_____|__
    // constructeur ===================================
    public FonctionActivation(String fctName, double scX, double scY)
    {
        // Names are compared by reference, so only literals identical to these constants select a
        // code. Any other string, including the empty name used by Reseau, yields linear code 10.
        if (fctName == "sigmoïde")      ref=31;
        else if (fctName =="linéaire positif saturé") ref=11;
        else if (fctName =="linéaire saturé symétrique") ref=12;
        else if (fctName =="seuil positif") ref=1;
        else if (fctName =="seuil symétrique") ref=2;
        else if (fctName =="tangente hyperbolique") ref=32;
        else                            ref=10; // linéaire

        scaleX=scX;
        scaleY=scY;
    }


    // retourne le nom de la fonction d'activation
    public String nom()
    {
        switch(ref)
        {
            case 1:  return "seuil positif";
            case 2:  return "seuil symétrique";
            case 10: return "linéaire";
            case 11: return "linéaire positif saturé";
            case 12: return "linéaire saturé symétrique";
            case 32: return "tangente hyperbolique";

            // Code 31 and any unlisted code fall through to the sigmoid name.
            default : return "sigmoide";
        }
    }

    // fonction non linéaire d'activation
    public double f(double x)
    {
        switch(ref)
        {
            case 1  :       // seuil positif
                            if (x<=0) return 0;
                            else      return scaleY;
                            
            case 2  :       // seuil symétrique
                            if      (x==0) return 0;
                            else if (x<0)  return -scaleY;
                            else           return scaleY;

            // Example with the scales 10.0 and 1.0 used by Reseau: f(5) = 1 * 5 / 10 = 0.5.
            case 10 :       // linéaire
                            return (scaleY * x / scaleX);

            case 11 :       // linéaire positif
                            if      (x<0)      return 0;
                            else if (x>scaleX) return scaleY;
                            else               return (scaleY * x / scaleX);

            case 12 :       // linéaire symétrique
                            if      (x<=-scaleX) return -scaleY;
                            else if (x>=scaleX)  return scaleY;
                            else                 return (x * scaleY / scaleX);

            case 32:        // tangente hyperbolique
                            return scaleY * Math.tanh(x/scaleX);

            // f(0) = scaleY / 2, and the output tends to 0 for very negative x and to scaleY for
            // very positive x.
            default :       // sigmoide
                            return scaleY/(1+Math.exp(-x/scaleX));
        }
    }

    // dérivée de la fonction f
    public double f_(double x)
    {
        switch(ref)
        {
            // The threshold codes report zero slope everywhere, including at their jump at 0.
            case 1: return 0;

            case 2: return 0;

            case 10 :       // linéaire
                            return (scaleY / scaleX);

            case 11 :       // linéaire positif
                            if      (x<0)        return 0;
                            else if (x>scaleX) return 0;
                            else               return (scaleY / scaleX);
            
            case 12 :       // linéaire symétrique
                            if      (x<-scaleX) return 0;
                            else if (x>scaleX)  return 0;
                            else                return (scaleY / scaleX);

            case 32:        // tangente hyperbolique
                    return (scaleY / (scaleX*Math.cosh(x/scaleX)*Math.cosh(x/scaleX)));

            // Derivative of scaleY / (1 + e^(-u)) with u = x/scaleX, written as scaleY / (scaleX
            // (e^(-u) + 2 + e^u)); at x = 0 it gives scaleY / (4 scaleX).
            default :       // sigmoide
                    return (scaleY/(scaleX * (2+Math.exp(-x/scaleX)+Math.exp(x/scaleX))));
        }
    }

    // Appliquer la fonction f à chaque composante du vecteur en entrée
    public double[] fVect(double vect[])
    {
        // Returns a new array of the same length and leaves the input unchanged.
        int n=vect.length;
        double fvect[] = new double[n];
        for (int i=0; i<n; i++)
        {
            fvect[i] = this.f(vect[i]);
        }
        return fvect;
    }
}
