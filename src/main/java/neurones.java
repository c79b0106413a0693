public class neurones {

	
	
	/**
	 * Prints elements separated by spaces, with no trailing newline.
	 */
	public static void afficherVect(double[] vect){
		for (int i = 0;i<vect.length;i++){
			System.out.print(vect[i] + " ");
		}
	}
	public static void main(String[] args) {	
		throw new Error("Unresolved compilation problem: \n\tCannot instantiate the type Apprentissage\n");
	}

}
