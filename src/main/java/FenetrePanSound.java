/*
 * Records microphone sound and plots a block of samples and a grouped Fourier transform of them.
 * The capture button sets the sample count and disables itself; captureAudio opens a 44100 Hz mono
 * line and starts CaptureThread. That thread reads into byteArrayOutputStream until enough reads
 * have passed, closes the line, calls afficherAudio to replace both charts and enables the button
 * again. stopCapture, currentSample, nbSample and the stream are shared between the Swing thread
 * and the capture thread.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class FenetrePanSound extends JPanel {   
    
    JPanel panCouches = new JPanel();
    
    private JLabel lblTitle = new JLabel("Acquérir du son");
    private JLabel lblFreq = new JLabel();
    private JFormattedTextField txtNbSample = new JFormattedTextField(NumberFormat.getIntegerInstance());  
    final JButton captureBtn = new JButton("Capture");
    private JFreeChart chartSample = ChartFactory.createXYLineChart("Échantillons","temps","amplitude",new XYSeriesCollection(new XYSeries("")),PlotOrientation.VERTICAL, false ,true, false);
    private ChartPanel chartSamplePanel = new ChartPanel(chartSample);
    private JFreeChart chartFourier = ChartFactory.createXYLineChart("Transformée de Fourier","fréquence","amplitude",new XYSeriesCollection(new XYSeries("")),PlotOrientation.VERTICAL, false ,true, false);
    private ChartPanel chartFourierPanel = new ChartPanel(chartFourier);
    /**
     * Shared with the capture thread: stopCapture ends its loop, and currentSample counts progress
     * and is reset to 0 after each capture.
     */
    boolean stopCapture = false;
    int nbSample = 512;
    int currentSample = 0;
    ByteArrayOutputStream byteArrayOutputStream;
    AudioFormat audioFormat;
    TargetDataLine targetDataLine;
    AudioInputStream audioInputStream;
    SourceDataLine sourceDataLine; 
       
    public FenetrePanSound(){
        Font policeBig = new Font("Tahoma",Font.BOLD,16);
        Font policeBIG = new Font("Tahoma",Font.BOLD,22);
        lblTitle.setFont(policeBIG);
        
        add(lblTitle);
        add(Box.createHorizontalGlue());        
        add(lblFreq);
        add(new JLabel("Nombre d'échantillons à analyser : 2^"));        
        // The field holds an exponent: log2 of 512 shows as 9.
        txtNbSample.setValue((int)Math.floor(Math.log(nbSample) / Math.log(2)));
        txtNbSample.setPreferredSize(new Dimension(50,20));        
        add(txtNbSample);
        add(new JLabel(" (à 44100 Hz)"));
        
        creerBoutonCapture();
        
        add(chartSamplePanel);
        add(chartFourierPanel);

    }
    
    public void creerBoutonCapture(){   
               
        captureBtn.setEnabled(true);
        
        captureBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            
                // The field's exponent becomes the sample count: 9 gives 512 and 10 gives 1024.
                nbSample = (int) Math.pow(2,Integer.parseInt(txtNbSample.getValue().toString()));
                // Disabled until the capture thread has plotted, or until the capture fails to start,
                // so no second capture starts meanwhile.
                captureBtn.setEnabled(false);
                captureAudio();
      }
    });        
        add(captureBtn);
    }
    
    private void captureAudio(){
        try{
            audioFormat = getAudioFormat();
            DataLine.Info dataLineInfo = new DataLine.Info(TargetDataLine.class,audioFormat);            
            // Throws if no line supports the format; the catch below then enables the button
            // again.
            targetDataLine = (TargetDataLine)AudioSystem.getLine(dataLineInfo);
            targetDataLine.open(audioFormat);
            targetDataLine.start();            
            // Reading happens off the event thread, so the button handler returns at once.
            Thread captureThread = new Thread(new CaptureThread());
            captureThread.start();            
        }catch (Exception e) {System.out.println(e); captureBtn.setEnabled(true);};
    }
    
    private void afficherAudio() {
        byte[] audioData = byteArrayOutputStream.toByteArray();
        
        
        int[] voixGauche = Sound.voixGauche(audioData);
        int[] voixDroite = Sound.voixDroite(audioData);
        double[] voix = new double[nbSample];
        for (int i=0; i<nbSample; i++){
            // Skips the first 32 values, so voixGauche must hold at least nbSample plus 32 values.
            voix[i] = voixGauche[i+32];
        }
        
        XYSeries series = new XYSeries("test");
        for (int i=0; i<nbSample; i++){
            series.add(i,voix[i]);
        }
        chartSample = ChartFactory.createXYLineChart("Échantillons","temps","amplitude",new XYSeriesCollection(series),PlotOrientation.VERTICAL, false ,true, false);
        chartSamplePanel.setChart(chartSample);
        
        // Computed on the same nbSample values plotted above.
        fft alg = new fft(voix);
        series = new XYSeries("test");
        double[] freq = new double[nbSample];
        // The alg.AFFT values are summed in groups of ten, and each sum is plotted at its group's
        // middle index: for 512 samples, 51 groups cover indices 0 to 509 and the last two are
        // left out.
        for (int i=0; i<nbSample/10; i++){
            freq[10*i+5]=0;
            for (int j=0; j<10; j++){
                freq[10*i+5]+=alg.AFFT[10*i+j];
            }
            series.add(10*i+5,freq[10*i+5]);
        }
        chartFourier = ChartFactory.createXYLineChart("Transformée de Fourier","fréquence","amplitude",new XYSeriesCollection(series),PlotOrientation.VERTICAL, false ,true, false);
        chartFourierPanel.setChart(chartFourier);
    }
    
    private AudioFormat getAudioFormat(){
        // 44100 Hz as the label says, mono, 16-bit signed little-endian.
        float sampleRate = 44100.0F;
        //8000,11025,16000,22050,44100
        int sampleSizeInBits = 16;
        //8,16
        int channels = 1;
        //1,2
        boolean signed = true;
        //true,false
        boolean bigEndian = false;
        //true,false
        return new AudioFormat(sampleRate,sampleSizeInBits,channels,signed,bigEndian);
    }   
   
    class CaptureThread extends Thread{
        /**
         * Each read fills at most 10000 bytes, which at 16-bit mono is 5000 samples.
         */
        byte tempBuffer[] = new byte[10000];

        public void run(){
            byteArrayOutputStream = new ByteArrayOutputStream();
            stopCapture = false;
            try{
                while(!stopCapture){
                    int cnt = targetDataLine.read(tempBuffer,0,tempBuffer.length);
                    if(cnt > 0){
                        // Progress grows by 1000 for each non-empty read, whatever its length, so
                        // 512 samples stop after one read and 16384 after seventeen.
                        currentSample+=1000;
                        byteArrayOutputStream.write(tempBuffer, 0, cnt);
                    }
                    System.out.println(currentSample);
                    // Once the count is reached, the loop ends after this pass, with the stream
                    // holding every byte read.
                    if (currentSample >=nbSample){                   
                        System.out.println("enfin !!!!!");
                        currentSample=0;
                        stopCapture = true;
                        // The line is released, so the next capture can open the device again.
                        targetDataLine.close();
                        // The charts are replaced from this thread, after the line is closed and
                        // before the button is enabled again.
                        afficherAudio();
                        captureBtn.setEnabled(true);
                    }
                }
                // Closed after the loop, once afficherAudio has already read its bytes.
                byteArrayOutputStream.close();
            }catch (Exception e) {
                System.out.println(e);
            }
        }
    }

}
