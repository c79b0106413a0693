/**
 * Trains a randomly initialised Reseau with 600 calls to entrainer on the paired Dico.pointsdeR3
 * input and output vectors, with eta and ordre set to 1. It then prints each input's network
 * output beside its expected vector through afficherVect.
 */
public class neurones {

	
	
	public static void afficherVect(double[] vect){
		for (int i = 0;i<vect.length;i++){
			System.out.print(vect[i] + " ");
		}
	}
	public static void main(String[] args) {	
		Reseau rezo = new Reseau(1, 3, 3);
		rezo.createRandom();
		Apprentissage learn = new ApprentissageRetropropagationGradient(rezo);
		learn.dicoE = Dico.pointsdeR3_e;
		learn.dicoS = Dico.pointsdeR3_s;
		learn.eta = 1;
		learn.ordre = 1;
		for (int m = 0;m<600;m++){
			learn.entrainer();
		}
		for (int m = 0;m<learn.dicoE.length;m++){
			System.out.print("sortie = ");
			afficherVect(rezo.calculerVect(learn.dicoE[m]));
			System.out.print("; attendu = ");
			afficherVect(learn.dicoS[m]);
			System.out.print("\n");
		}
	}

}
