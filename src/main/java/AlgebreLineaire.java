/**
 * Opérations de base sur les vecteurs et les matrices (tableaux de double).
 */
public class AlgebreLineaire {

    // x - y
    public static double[] XmoinsY(double[] x, double[] y){
        double[] r = new double[x.length];
        for (int i=0;i<x.length;i++){
            r[i] = x[i]-y[i];
        }
        return r;
    }

    // produit scalaire de x et y
    public static double XfoisY(double[] x, double[] y){
        double r = 0;
        for (int i=0;i<x.length;i++){
            r += x[i]*y[i];
        }
        return r;
    }

    // u * x
    public static double[] ufoisX(double u, double[] x){
        double[] r = new double[x.length];
        for (int i=0;i<x.length;i++){
            r[i] = u*x[i];
        }
        return r;
    }

    // produit composante par composante de x et y
    public static double[] VectXfoisY(double[] x, double[] y){
        double[] r = new double[x.length];
        for (int i=0;i<x.length;i++){
            r[i] = x[i]*y[i];
        }
        return r;
    }

    // produit de la matrice A par le vecteur x
    public static double[] AfoisX(double[][] A, double[] x){
        double[] r = new double[A.length];
        for (int i=0;i<A.length;i++){
            r[i] = XfoisY(A[i],x);
        }
        return r;
    }

    // transposée de A
    public static double[][] tA(double[][] A){
        double[][] r = new double[A[0].length][A.length];
        for (int i=0;i<A.length;i++){
            for (int j=0;j<A[0].length;j++){
                r[j][i] = A[i][j];
            }
        }
        return r;
    }
}
