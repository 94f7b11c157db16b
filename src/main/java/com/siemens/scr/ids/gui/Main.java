package com.siemens.scr.ids.gui;

import dfki.km.medico.common.tsa.TripleStoreConnectionManager;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.PropertyConfigurator;

public class Main {

    public static void main(String[] args) {
        // Logging is configured first so messages from the triple-store setup are kept. The
        // relative paths resolve against the working directory.
        PropertyConfigurator
                .configure("src/main/resources/config/log4j.properties");
        TripleStoreConnectionManager
                .getInstance("src/main/resources/config/TripleStores/scr.properties");
        
        // Schedule a job for the event-dispatching thread:
        // creating and showing the GUI.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createGUI();
            }
        });
    }

    /**
     * Creates the admin panel and opens it in a window
     */
    public static void createGUI() {
        // Create and set up the window.
        JFrame frame = new JFrame("Admin Panel");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new AdminPanel());

        // pack sizes the window to the panel's preferred size before it is shown.
        frame.pack();
        frame.setVisible(true);
    }

}
