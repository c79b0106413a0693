import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Manipulation de sons avec la possibilite d'utiliser
 * des samples en memoire et non seulement contenus dans un fichier.
 * 
 * Travail a faire :
 *   - comprendre le code et completer
 *   - extraire les 2 pistes et les manipuler independemment
 *   - s'ecouter en stereo sur les 2 canaux ? 
 *   - concatener un son a un autre
 *   - melanger 2 sons
 */
public class Sound {

    /**
     * Static, so it is shared by every Sound: each constructor overwrites it, and play() and
     * getSamples(stream) always use the format of the last sound loaded.
     */
    public static AudioFormat format;   // Descripteur du format audio du dernier son charge
    public byte[] samples;              // Donnees decompressees (cf format.getSampleSizeInBits()). 

    /*
     * Construction d'un son a partir d'un AudioInputStream d'un son 
     * potentiellement pas encore decompresse.
     */
    public Sound(AudioInputStream stream)  {
	// Must be set before getSamples(stream), which sizes its buffer from this format.
	format = stream.getFormat();
	samples = getSamples(stream);
    }

    /*
     * Construction directe d'un son a partir d'un fichier
     */
    public Sound(String filename) {
	try {  
	    AudioInputStream stream = AudioSystem.getAudioInputStream(new File(filename));
	    format = stream.getFormat();
	    samples = getSamples(stream);
	} catch (UnsupportedAudioFileException e) {e.printStackTrace();
	} catch (IOException e) {e.printStackTrace();
	}
    }

    /**
     * Retourne un tableau de signal brut audio decompresse, entrelaces,
	 * en general sur 1 ou 2 channels. Permet de se faire un petit lecteur soi-meme
     * par exemple en copiant le code de play().
     *
     * Si 16bits (formant frameSize), 1 sample = 2 bytes, audio doit contenir 
     * size * bytes = 2 * bytes octets, la division entiere permettant d'obtenir
     * le nombre effectif d'echantillons (pas de precision de 1 octet).
     *
     * Il est recommande de jeter un coup d'oeil sur 
     *  DataLine.INFO.getFormats()
     */
    public byte[] getSamples() { 
    	return samples; 
    }

    /**
	 * Lit sequentiellement le stream en entier pour enregistrer le flux
	 * dans une zone memoire.
	 */
	public byte[] getSamples(AudioInputStream stream) {
	    // Byte count is frames times frame size. For example, 44100 frames of 16-bit stereo (4
	    // bytes per frame) give 176400 bytes. The product is cast to int.
	    int length = (int) (stream.getFrameLength() * format.getFrameSize());
	    byte[] samples = new byte[length];
	    
	    DataInputStream in = new DataInputStream(stream);
	    try { 
	    	// readFully blocks until the whole array is filled. If the stream ends first, the
	    	// exception is printed and the rest of the array stays zero.
	    	in.readFully(samples); 
	    } catch (IOException e) { 
	    	e.printStackTrace(); 
	    }
	    return samples;
    }

    /**
	 * Lit un WAV a partir d'un flux de donnee derive d'un
	 * fichier audio ou bien de la memoire.
	 */
    public static void play(InputStream source)  { 	
	// The buffer holds about a tenth of a second, rounded to whole frames. For example, at 44100
	// Hz with 4-byte frames, round(4410.0) * 4 = 17640 bytes.
	int bufferSize = format.getFrameSize() * Math.round(format.getSampleRate() / 10.0F);	
	byte[] buffer = new byte[bufferSize];
	SourceDataLine line;

		try {
		    DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
		    line = (SourceDataLine) AudioSystem.getLine(info);	   
		    // The line is opened with the same size as the read buffer, so each write covers at
		    // most one line buffer.
		    line.open(format, bufferSize);
		} catch (LineUnavailableException e) {
		    e.printStackTrace();
		    return;
		}

		line.start();
		
		int numBytesRead = 0;
		
		try {
		    // read returns -1 only at end of stream. Every other count, including 0, is passed to
		    // write as is.
		    while (numBytesRead != -1) {
		    	numBytesRead = source.read(buffer, 0, buffer.length);
		    	if (numBytesRead != -1) 
		    	{
		    		line.write(buffer, 0, numBytesRead);
		    	}
		    }
		} catch (IOException e) {
		    e.printStackTrace();
		}
		// drain waits until the queued bytes have played. Closing first would cut off the tail.
		line.drain();
		line.close();
	}

    	    
	/**
	 * @param b: un tableau de byte (entier signe de 16bits)
	 * @return une partie de cet tableau : le canal de la voix de gauche
	 */
	public static byte[] vG(byte[] b)
	{
		// Assumes 16-bit stereo little-endian frames of 4 bytes: left low, left high, right low,
		// right high. The input length should be a multiple of 4.
		byte[] resultat = new byte[b.length/2];
		
		for(int i=0;i<b.length;i+=4)
		{
			// Frame starting at byte i goes to byte i/2 of the result. For example, bytes 8 and 9
			// become bytes 4 and 5.
			resultat[i/2]=b[i];
			resultat[i/2+1]=b[i+1];
		}
		return resultat;
	}
	/**
	 * @param b: un tableau de byte (entier signe de 16bits)
	 * @return une partie de cet tableau : le canal de la voix de droite
	 */
	public static byte[] vD(byte[] b)
	{
		byte[] resultat = new byte[b.length/2];
		
		for(int i=0;i<b.length;i+=4)
		{
			// Same layout as vG, but takes the right-channel bytes at offsets 2 and 3 of each
			// frame.
			resultat[i/2]=b[i+2];
			resultat[i/2+1]=b[i+3];
		}
		return resultat;
	}
	
	/**
	 * @param b: un tableau de byte (entier signe de 16bits)
	 * @return une partie de cet tableau : le canal de la voix de gauche
	 * @return que les entiers
	 */
	public static int[] voixGauche(byte[] b)
	{	
		byte[] resultat = vG(b);
		return toInt(resultat);
	}
	/**
	 * @param b: un tableau de byte (entier signe de 16bits)
	 * @return une partie de cet tableau : le canal de la voix de droite
	 * @return que les entiers
	 */
	public static int[] voixDroite(byte[] b)
	{
		byte[] resultat = vD(b);
		return toInt(resultat);
	}
	
	/**
	 * @param gauche
	 * @param droit
	 * @return Un tableau mixant les differents canaux en intercalant les echantillons 
	 * au format byte
	 */
	public static byte[] mix(byte[] gauche, byte[] droit)
	{
		// Inverse of vG/vD. droit must be at least as long as gauche, and gauche's length should
		// be even.
		byte[] b = new byte[gauche.length*2];
		
		for(int i=0;i<b.length;i+=4)
		{
			b[i]=gauche[i/2];
			b[i+1]=gauche[i/2+1];
			b[i+2]=droit[i/2];
			b[i+3]=droit[i/2+1];
		}
		return b;
	}
	
	/**
	 * @param gauche
	 * @param droit
	 * @return Un tableau de byte mixant les differents canaux en intercalant les entiers 
	 * sur 16 bits
	 */
	public static byte[] mix(int[] gauche, int[] droit)
	{	
		// Four bytes per stereo frame, little-endian to match toInt and the layout read by vG/vD.
		ByteBuffer bb = ByteBuffer.allocate(gauche.length*4);
		bb = bb.order(ByteOrder.LITTLE_ENDIAN);
		
		for(int i=0;i<gauche.length;i++)
		{		
			// The short cast keeps only the low 16 bits, so values outside -32768..32767 wrap. For
			// example, 40000 becomes -25536.
			bb.putShort((short)gauche[i] );
			bb.putShort((short)droit[i] );		
		}
		return bb.array();
	}
	
	/**
	 * @param b tableau de byte. Longueur du tableau/2 = nombre de sample.
	 * @return Tableau int de sample
	 */
	public static int[] toInt(byte[] b)
	{
		// Little-endian order so that each pair of bytes (low, high) is read as one signed sample.
		// A trailing odd byte is ignored.
		ByteBuffer bf = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
		int[] table = new int[b.length/2]; // 1 Short = 2 bytes
		for(int i=0;i<b.length/2;i++)
		{
			table[i]=bf.getShort();
		}	
		return table;
	}
	
	/**
	 * @param signal tableau d'echantillons
	 * @return tableau de byte
	 */
	public static byte[] toByte(int[] signal)
	{
		ByteBuffer bb = ByteBuffer.allocate(signal.length*2);
		bb = bb.order(ByteOrder.LITTLE_ENDIAN);
		
		for(int i=0;i<signal.length;i++)
		{
			// Same 16-bit wrap as in mix(int[], int[]).
			bb.putShort((short)signal[i] );
		}
		return bb.array();
	}
	
	/**
	 * Melange de 2 sons
	 * @param voix1
	 * @param voix2
	 * @return Un tableau de byte pret pour etre lu par play();
	 */
	public static byte[] somme(byte[] voix1, byte[] voix2)
	{
		int[] voixGauche1 = voixGauche(voix1);
		int[] voixDroite1 = voixDroite(voix1);
		int[] voixGauche2 = voixGauche(voix2);
		int[] voixDroite2 = voixDroite(voix2);
		
		// Result length follows the longer sound.
		int longueurMax = Math.max(voixGauche1.length, voixGauche2.length);
		int[] voixGauche = new int[Math.max(voixGauche1.length, voixGauche2.length)];
		int[] voixDroite = new int[Math.max(voixDroite1.length, voixDroite2.length)];
		
		// Le son 2 finit avant le 1 (ou en meme temps)
		if(voixGauche1.length >= voixGauche2.length)
		{	
			// Je boucle sur le moins grand
			for(int i=0;i<voixGauche2.length;i++)
			{
				// Sums of two samples can exceed 16 bits and then wrap when mix casts them to
				// short.
				voixGauche[i]=voixGauche1[i]+voixGauche2[i];
				voixDroite[i]=voixDroite1[i]+voixDroite2[i];
			}
			
			// Puis je concatene avec le reste soit le son 1
			for(int i=voixGauche2.length;i<longueurMax;i++)
			{
				voixGauche[i]=voixGauche1[i];
				voixDroite[i]=voixDroite1[i];
			}
		}
		
		// Le son 1 finit avant le 2
		if(voixGauche1.length < voixGauche2.length)
		{	
			for(int i=0;i<voixGauche1.length;i++)
			{
				voixGauche[i]=voixGauche1[i]+voixGauche2[i];
				voixDroite[i]=voixDroite1[i]+voixDroite2[i];
			}
			// Puis je recopie le son 2
			for(int i=voixGauche1.length;i<longueurMax;i++)
			{
				voixGauche[i]=voixGauche2[i];
				voixDroite[i]=voixDroite2[i];
			}
		}
		return mix(voixGauche, voixDroite);
	}
	
	/**
	 * 
	 * @param voix1 : le son a transformer
	 * @return le son transforme, pret a etre lu
	 */
	public static byte[] multiplication(byte[] voix1)
	{
		// Any sample whose magnitude is above 6553 exceeds the 16-bit range after multiplying by 5
		// and wraps in mix.
		int gain = 5; // gain entier
		int[] voixGauche1 = voixGauche(voix1);
		int[] voixDroite1 = voixDroite(voix1);
			
		int[] voixGaucheMult = new int[voixGauche1.length];
		int[] voixDroiteMult = new int[voixDroite1.length];
		
		for(int i=0;i<voixGauche1.length;i++)
		{
			voixGaucheMult[i]= gain * voixGauche1[i];
		}
		
		for(int i=0;i<voixDroite1.length;i++)
		{
			voixDroiteMult[i]= gain * voixDroite1[i];
		}
		
		return mix(voixGaucheMult, voixDroiteMult);
	}
	
	/**
	 * Nouveau son sinusoidal
	 * y = AmplitudeEchantillon * sin( 2*PI*f*t / Fe)
	 * @param voix1
	 * @return un son sinusoidal de meme longueur que voix1
	 */
	public static byte[] sinusoidal(byte[] voix1)
	{
		int[] voixGauche = voixGauche(voix1);
		int[] voixDroite = voixDroite(voix1);
		
		// parametre de la sinuso
		int freq = 5000;
		int ampl = 1000;
		
		int[] voixGaucheSin = new int[voixGauche.length];
		int[] voixDroiteSin = new int[voixDroite.length];
		
		for(int i=0;i<voixGauche.length;i++)
		{
			// Uses a fixed rate of 44100 Hz. With freq 5000 that is about 8.82 samples per period,
			// with peak amplitude 1000. Only the length of voix1 is used; both channels are
			// identical.
			voixGaucheSin[i]=(int)Math.round(ampl*Math.sin(2*Math.PI*freq* i / 44100.0));
			voixDroiteSin[i]=(int)Math.round(ampl*Math.sin(2*Math.PI*freq* i /44100.0 )); 
		}
		return mix(voixGaucheSin, voixDroiteSin);
	}
	
	public static byte[] concatenation(byte[] voix1, byte[] voix2)
	{
        int[] voixGauche1 = voixGauche(voix1);
		int[] voixDroite1 = voixDroite(voix1);
		
		int[] voixGauche2 = voixGauche(voix2);
		int[] voixDroite2 = voixDroite(voix2);
		
		// Result holds all frames of voix1 followed by all frames of voix2.
		int[] voixGaucheC = new int[voixGauche1.length + voixGauche2.length];
		int[] voixDroiteC = new int[voixDroite1.length + voixDroite2.length];
		
		// Son1 a gauche
		for(int i=0;i<voixGauche1.length;i++)
		{
			voixGaucheC[i]=voixGauche1[i];
		}
		
		// puis Son 2
		for(int i=0;i<voixGauche2.length;i++)
		{
			voixGaucheC[voixGauche1.length+i]=voixGauche2[i];
		}
		
		/*********Meme chose a droite*************/
		// Son1 a droite
		for(int i=0;i<voixDroite1.length;i++)
		{
			voixDroiteC[i]=voixDroite1[i];
		}
		
		// puis Son 2
		for(int i=0;i<voixDroite2.length;i++)
		{
			voixDroiteC[voixDroite1.length+i]=voixDroite2[i];
		}
		return mix(voixGaucheC, voixDroiteC);
	}

	public static byte[] chorus(byte[] voix1)
	{
		int[] voixGauche = voixGauche(voix1);
		int[] voixDroite = voixDroite(voix1);
		// At 44100 Hz, 700 samples is about 15.9 ms.
		int delay = 700; //700 echantillon de decalage
		
		int[] voixGaucheCh = new int[voixGauche.length];
		int[] voixDroiteCh = new int[voixDroite.length];
		
			for(int i=0;i < voixGauche.length ;i++)
			{
				// l'echantillon decale s'ajoute tant qu'il est dans le son
				voixGaucheCh[i]=voixGauche[i]+(i+delay < voixGauche.length ? voixGauche[i+delay] : 0);
				voixDroiteCh[i]=voixDroite[i]+(i+delay < voixDroite.length ? voixDroite[i+delay] : 0);
			}
		
		return mix(voixGaucheCh, voixDroiteCh);
	}
	
	/**
	 * Affiche le spectre (module de la transformee de Fourier) de chaque voix,
	 * sur le plus grand nombre d'echantillons en puissance de 2.
	 */
	public static void transformeeDeFourier(byte[] voix1)
	{
		int[][] voix = {voixGauche(voix1), voixDroite(voix1)};
		String[] noms = {"gauche", "droite"};
		for(int c=0;c<2;c++)
		{
			double[] x = new double[Integer.highestOneBit(voix[c].length)];
			for(int i=0;i<x.length;i++)
			{
				x[i]=voix[c][i];
			}
			System.out.println("Transformee de Fourier de la voix de " + noms[c] + " : " + Arrays.toString(new fft(x).AFFT));
		}
	}
	
  
  public static void main(String[] args) {
	  // Loading player2 replaces the static format, so play() below uses the format of the second
	  // file for the mixed data.
	  Sound player1 = new Sound("salmonDance.wav");
	  System.out.println(format.toString() + " " + player1.samples.length);
	  byte[] voix1 = player1.getSamples();
	
	  Sound player2 = new Sound("bo_court.wav");	
	  System.out.println(format.toString() + " " + player2.samples.length);
	  byte[] voix2 = player2.getSamples();
	  
	  // play() reads the mixed bytes from memory through the same path used for a file stream.
	  InputStream stream = new ByteArrayInputStream(somme(voix1, voix2));
	  play(stream);
	   // exit is reached only after play() has drained and closed the line.
	   System.exit(0);
  }
}
