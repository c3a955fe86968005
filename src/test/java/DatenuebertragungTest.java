/*
 * Tests the transfer-duration window by reaching its private Swing fields through reflection,
 * setting text and firing the field's action, or selecting a combo index, and then checking the
 * result label and field backgrounds. Each test gets a fresh window and disposes of it afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window as main() creates it: types into a field and fires its action as Enter does,
 * or picks a unit, then reads the result label. Needs a display (Xvfb in CI).
 */
public class DatenuebertragungTest
{
	private Datenuebertragung fenster;

	@Before
	public void oeffnen()
	{
		// This must run before the constructor, because the window already fills the label that
		// the start test reads, and the expected strings use a dot as decimal separator.
		Locale.setDefault(Locale.ROOT);
		fenster = new Datenuebertragung();
	}

	@After
	public void schliessen()
	{
		fenster.dispose();
	}

	private Object feld(String name) throws Exception
	{
		// A renamed field throws NoSuchFieldException here, which fails the test instead of
		// skipping the check.
		java.lang.reflect.Field feld = Datenuebertragung.class.getDeclaredField(name);
		feld.setAccessible(true);
		return feld.get(fenster);
	}

	private String anzeige() throws Exception
	{
		return ((JLabel) feld("labelZeit")).getText();
	}

	private String eingeben(String textfield, String text) throws Exception
	{
		JTextField feld = (JTextField) feld(textfield);
		feld.setText(text);
		// The label is read right after this call, so the expected result relies on the listeners
		// updating it synchronously.
		feld.postActionEvent();
		return anzeige();
	}

	private String waehlen(String combo, int index) throws Exception
	{
		((JComboBox<?>) feld(combo)).setSelectedIndex(index);
		// The label is read directly after the selection, with no event firing in between.
		return anzeige();
	}

	private Color hintergrund(String textfield) throws Exception
	{
		return ((JTextField) feld(textfield)).getBackground();
	}

	@Test
	public void startZeigtDauerFuerVorgaben() throws Exception
	{
		assertEquals("Datenübertragung", fenster.getTitle());
		assertTrue(fenster.isVisible());
		assertEquals("Übertragungsdauer: 1.00s", anzeige());
	}

	@Test
	public void dauerAusMengeUndRateMitEinheiten() throws Exception
	{
		// The defaults give 1 / 1 = 1 s, so an amount of 100 gives 100 s; index 1 of the amount
		// combo then turns this into 800 s, shown as 13m 20s.
		assertEquals("Übertragungsdauer: 1m 40s", eingeben("textfieldDatenmenge", "100"));
		assertEquals("Übertragungsdauer: 13m 20s", waehlen("comboDatenmenge", 1));
		eingeben("textfieldDatenmenge", "1");
		assertEquals("Übertragungsdauer: 0.000008s", waehlen("comboDatenrate", 2));
		waehlen("comboDatenmenge", 3);
		assertEquals("Übertragungsdauer: 2h 13m 20s", waehlen("comboDatenrate", 1));
		waehlen("comboDatenmenge", 2);
		((JTextField) feld("textfieldDatenmenge")).setText("2");
		// The amount was changed without firing its action, so only this rate event recomputes,
		// and it reads both fields.
		assertEquals("Übertragungsdauer: 16.00s", eingeben("textfieldDatenrate", "1"));
		// Past 2^31 s the hours must not overflow.
		eingeben("textfieldDatenmenge", "1");
		waehlen("comboDatenrate", 0);
		// 2222222222h 13m 20s equals 8,000,000,000,000 s, so the hour count is far beyond the int
		// range.
		assertEquals("Übertragungsdauer: 2222222222h 13m 20s", waehlen("comboDatenmenge", 5));
	}

	@Test
	public void keineZahlFaerbtFeldRot() throws Exception
	{
		// "1,5" is rejected while "1.5" is accepted, and only the field with the bad input turns
		// red.
		assertEquals("fehlerhafte Eingabe", eingeben("textfieldDatenmenge", "1,5"));
		assertEquals(Color.red, hintergrund("textfieldDatenmenge"));
		assertEquals(Color.white, hintergrund("textfieldDatenrate"));
		eingeben("textfieldDatenmenge", "1.5");
		// An empty text is also invalid, and the amount field, which is now valid, is white again.
		assertEquals("fehlerhafte Eingabe", eingeben("textfieldDatenrate", ""));
		assertEquals(Color.white, hintergrund("textfieldDatenmenge"));
		assertEquals(Color.red, hintergrund("textfieldDatenrate"));
		assertEquals("Übertragungsdauer: 1.50s", eingeben("textfieldDatenrate", "1"));
		assertEquals(Color.white, hintergrund("textfieldDatenrate"));
		// A rate of 0 gives no duration.
		assertEquals("fehlerhafte Eingabe", eingeben("textfieldDatenrate", "0"));
		assertEquals(Color.red, hintergrund("textfieldDatenrate"));
	}
}
