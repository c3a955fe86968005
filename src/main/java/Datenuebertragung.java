/*
 * Computes how long it takes to transfer a data amount at a given data rate, in a small Swing
 * window. Two text fields take the numbers and two combo boxes take their units. Pressing Enter in
 * either field, or choosing a unit, runs one shared method. That method parses both fields,
 * colours any invalid one red, converts the amount to bits and the rate to bit/s, and writes the
 * duration into the centre label. The constructor builds the layout and registers the listeners,
 * then runs the calculation once before showing the frame.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Datenuebertragung extends JFrame
{
	/**
	 * The top panel holds three columns (west, centre, east), each a two-row grid, so the amount
	 * row and the rate row line up across labels, fields and combo boxes.
	 */
	private JPanel panelInhalt = new JPanel(new BorderLayout());
	private JPanel panelOben = new JPanel(new BorderLayout());
	private JPanel panelLabels = new JPanel(new GridLayout(2,1));
	private JLabel labelDatenmenge = new JLabel("Datenmenge ");
	private JLabel labelDatenrate = new JLabel("Datenrate ");
	private JPanel panelTextFields = new JPanel(new GridLayout(2,1));
	private JTextField textfieldDatenmenge = new JTextField("1");
	private JTextField textfieldDatenrate = new JTextField("1");
	private JPanel panelComboxes = new JPanel(new GridLayout(2,1));
	private JComboBox comboDatenmenge = new JComboBox();
	private JComboBox comboDatenrate = new JComboBox();
	private JLabel labelZeit = new JLabel("Übertragungsdauer: ");

	public static void main(String args[])
	{
		new Datenuebertragung();
	}

	public Datenuebertragung()
	{
		setTitle("Datenübertragung");
		setSize(300,150);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		textfieldDatenmenge.setHorizontalAlignment(JTextField.RIGHT);
		textfieldDatenrate.setHorizontalAlignment(JTextField.RIGHT);
		// The order of these items is significant, because the switch in
		// uebertragungsdauerBerechnen reads the selected index. Index 0 (bit) is left unscaled,
		// and the larger units use decimal factors, so one kByte counts as 8000 bit.
		comboDatenmenge.addItem("bit");
		comboDatenmenge.addItem("Byte");
		comboDatenmenge.addItem("kByte");
		comboDatenmenge.addItem("MByte");
		comboDatenmenge.addItem("GByte");
		comboDatenmenge.addItem("TByte");
		// The same applies here: index 0 (bit/s) is used as is, and each following entry is 1000
		// times the previous one.
		comboDatenrate.addItem("bit/s");
		comboDatenrate.addItem("kbit/s");
		comboDatenrate.addItem("Mbit/s");
		comboDatenrate.addItem("Gbit/s");
		labelZeit.setHorizontalAlignment(JLabel.CENTER);
		setContentPane(panelInhalt);
		panelInhalt.add(panelOben, BorderLayout.NORTH);
		panelOben.add(panelLabels, BorderLayout.WEST);
		panelLabels.add(labelDatenmenge);
		panelLabels.add(labelDatenrate);
		panelOben.add(panelTextFields, BorderLayout.CENTER);
		panelTextFields.add(textfieldDatenmenge);
		panelTextFields.add(textfieldDatenrate);
		panelOben.add(panelComboxes, BorderLayout.EAST);
		panelComboxes.add(comboDatenmenge);
		panelComboxes.add(comboDatenrate);
		panelInhalt.add(labelZeit, BorderLayout.CENTER);
		
		// A text field's ActionListener fires on Enter, not on every keystroke.
		textfieldDatenmenge.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				uebertragungsdauerBerechnen();
			}
		});
		
		textfieldDatenrate.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				uebertragungsdauerBerechnen();
			}
		});
		
		comboDatenmenge.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				uebertragungsdauerBerechnen();
			}
		});
		
		comboDatenrate.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				uebertragungsdauerBerechnen();
			}
		});
		
		// Calling this before setVisible means the label already shows the result for the default
		// inputs, 1 bit at 1 bit/s.
		uebertragungsdauerBerechnen();
		
		setVisible(true);
	}
	
	private void uebertragungsdauerBerechnen()
	{
		double mengeInBit=0;
		double rateInbps=0;
		boolean mengeOK = true;
		boolean rateOK = true;

		// Both fields are parsed before the check so each one's background is updated, even when
		// the other is invalid. Empty text or a decimal comma fails parsing; a rate of 0 fails too.
		try
		{
			mengeInBit = Double.parseDouble(textfieldDatenmenge.getText());
			mengeOK=true;
			textfieldDatenmenge.setBackground(Color.white);
		}
		catch(Exception e)
		{
			mengeOK=false;
			textfieldDatenmenge.setBackground(Color.red);
		}
		
		try
		{
			rateInbps = Double.parseDouble(textfieldDatenrate.getText());
			// Rejecting zero here means the division into zeitIns never divides by zero.
			if(rateInbps==0) throw new NumberFormatException();
			rateOK=true;
			textfieldDatenrate.setBackground(Color.white);
		}
		catch(Exception e)
		{
			rateOK=false;
			textfieldDatenrate.setBackground(Color.red);
		}

		if(mengeOK&&rateOK)
		{
			// Worked example: 2 MByte is 2 × 8000000 = 16000000 bit. At 16 Mbit/s (16000000 bit/s)
			// that gives 1 s.
			switch(comboDatenmenge.getSelectedIndex())
			{
				case 1: mengeInBit=mengeInBit*8; break;
				case 2: mengeInBit=mengeInBit*8000; break;
				case 3: mengeInBit=mengeInBit*8000000; break;
				case 4: mengeInBit=mengeInBit*8000000000d; break;
				case 5: mengeInBit=mengeInBit*8000000000000d; break;
			}
			
			switch(comboDatenrate.getSelectedIndex())
			{
				case 1: rateInbps=rateInbps*1000; break;
				case 2: rateInbps=rateInbps*1000000; break;
				case 3: rateInbps=rateInbps*1000000000; break;
			}
			
			double zeitIns = mengeInBit/rateInbps;
			
			// Below 0.01 s the plain %f format shows six decimals, and below 60 s two decimals are
			// shown. Longer times are split into whole units after truncating the seconds. For
			// example, 3725 s gives 3725/3600 = 1 h, 3725/60 % 60 = 2 m and 3725 % 60 = 5 s, shown
			// as "1h 2m 5s".
			if(zeitIns<0.01)
				labelZeit.setText(String.format("Übertragungsdauer: %fs", zeitIns));
			else if(zeitIns<60)
				labelZeit.setText(String.format("Übertragungsdauer: %.2fs", zeitIns));
			else if(zeitIns<3600)
				labelZeit.setText(String.format("Übertragungsdauer: %dm %ds", ((int) zeitIns)/60, ((int) zeitIns)%60));
			else
				labelZeit.setText(String.format("Übertragungsdauer: %dh %dm %ds", ((long) zeitIns)/3600, ((long) zeitIns)/60%60, ((long) zeitIns)%60));
		}
		else
			labelZeit.setText("fehlerhafte Eingabe");
	}
}
