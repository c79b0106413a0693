/**
 * Transformée de Fourier rapide (radix 2) d'un signal réel de 2^k échantillons ;
 * AFFT contient le module de chaque fréquence.
 */
public class fft {

    double[] AFFT;

    public fft(double[] x){
        int n = x.length;
        double[] re = x.clone();
        double[] im = new double[n];
        // permutation par inversion des bits de l'indice
        for (int i=1, j=0; i<n; i++){
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1){
                j ^= bit;
            }
            j ^= bit;
            if (i < j){
                double t = re[i]; re[i] = re[j]; re[j] = t;
            }
        }
        // papillons
        for (int len=2; len<=n; len<<=1){
            double angle = -2*Math.PI/len;
            for (int i=0; i<n; i+=len){
                for (int k=0; k<len/2; k++){
                    double wr = Math.cos(angle*k), wi = Math.sin(angle*k);
                    int p = i+k, q = i+k+len/2;
                    double tr = re[q]*wr - im[q]*wi;
                    double ti = re[q]*wi + im[q]*wr;
                    re[q] = re[p]-tr; im[q] = im[p]-ti;
                    re[p] += tr;      im[p] += ti;
                }
            }
        }
        AFFT = new double[n];
        for (int i=0; i<n; i++){
            AFFT[i] = Math.sqrt(re[i]*re[i]+im[i]*im[i]);
        }
    }
}
