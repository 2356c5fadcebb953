/*
 * A bordered, word-wrapped text box that scrolls a page at a time. layout scans the text twice
 * with the same rules: the first pass counts wrapped lines to size the array, the second cuts the
 * text into those lines. "<b>" and "</b>" switch between a plain and a bold small font, which
 * changes the measured widths; the tags stay inside the line strings and paint reads them again
 * while drawing character by character. layout must run before paint or scrolling, because it sets
 * the fonts, lines and page size.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextPanel extends Widget  {
	private String text;
	private Graphics graphics;
	private int x;
	private int y;
	private int textWidth, textHeight;
	private int totalWidth, totalHeight;
	private int margin, topPad, bottomPad;
	private String[] lines;
	private int linesPerPage;
	/**
	 * Index of the first visible line; the scroll methods change it by whole pages and layout
	 * resets it to 0.
	 */
	private int scrollOffset = 0;
	private int lineHeight;
	private Font normalFont,boldFont,currentFont;
	/**
	 * Shared by all panels; a null image means that arrow is not drawn.
	 */
	public static Image arrowImage,downArrowImage,upArrowImage;
	
	public TextPanel(Graphics graphics,String text, int margin, int topPad, int bottomPad, int totalWidth,int totalHeight) {
		this.graphics = graphics;
		this.text = text;
		this.x = 0;
		this.y = 0;
		this.textWidth = 0;
		this.textHeight = 0;
		
		this.margin = margin;
		this.topPad = topPad;
		this.bottomPad = bottomPad;
		this.totalWidth = totalWidth;
		this.totalHeight = totalHeight;
	}
	
	public final void layout(final MenuContainer container) {
		normalFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,Font.SIZE_SMALL);
		boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_SMALL);
		currentFont = normalFont;
		
		// The plain font's height is used for every line, bold or not.
		lineHeight = currentFont.getHeight();
	    int currentLine = 0;
	    int lastWhitespace = 0;
	    int currentLineStart = 0;
	    int lineCount = 1;

	    int x = 0;
	    int lastWordStart = 0;
	    // Inner area: the margin is taken from both sides, e.g. totalWidth 176 and margin 8 give
	    // 160; x and y are reset to margin and topPad, replacing earlier setX or setY values.
	    this.textWidth = totalWidth - (margin<<1);
	    this.textHeight = totalHeight - topPad - bottomPad;
	    this.x = margin;
	    this.y = topPad;
	    
	    // First pass: count the wrapped lines
	    for(int i = 0; i < text.length(); i++)
	    {
	    	// Each '\n' or '\r' ends a line, so a "\r\n" pair produces an empty line between them.
	    	if(text.charAt(i) == '\n' || (text.charAt(i) == '\r'))
	    	{
	    		lineCount++;
	    		currentLineStart = i+1;
	    		lastWhitespace = i+1;
	    		x = 0;
	    		continue;
	    	}
	    	// i += 2 plus the loop's i++ skips all three tag characters, so a tag adds no width
	    	// and only changes the font for the text after it.
	    	if(text.startsWith("<b>",i))
	    	{
	    		currentFont = boldFont;
	    		i += 2;
	    		continue;
	    	}
	    	if(text.startsWith("</b>",i))
	    	{
	    		currentFont = normalFont;
	    		i += 3;
	    		continue;
	    	}
    		x += currentFont.charWidth(text.charAt(i));
    		// A line wraps once its width passes textWidth-20, e.g. past 140 pixels for a
    		// 160-pixel area. If a space was seen on this line, the next line starts after that
    		// space; otherwise the break is forced one character before the overflowing one.
    		if(x > textWidth-20)
    		{
    			lineCount++;
    			x = 0;
    			if(currentLineStart < lastWhitespace)
    				currentLineStart = lastWhitespace + 1;
    			else
    				currentLineStart = (lastWhitespace = i-1);
    			
    			i = currentLineStart;
    		}
	    	// Remembers the latest space as the word-break point for the next wrap.
	    	if(text.charAt(i) == ' ')
	    	{
	    		lastWhitespace = i;	
	    	}
	    }
	    
	    // Second pass: split the text into the wrapped lines
	    this.lines = new String[lineCount];
	    // Font and counters are reset so this pass measures exactly as the first one did, since
	    // the array size came from that pass.
	    currentFont = normalFont;
	    currentLine = 0;
	    x = 0;
	    lastWhitespace = 0;
	    currentLineStart = 0;
	    for(int i = 0; i < text.length(); i++)
	    {
	    	if(text.charAt(i) == '\n' || (text.charAt(i) == '\r'))
	    	{
	    		// The line ends before the break character, which is dropped.
	    		this.lines[currentLine++] = text.substring(currentLineStart,i);
	    		currentLineStart = i+1;
	    		lastWhitespace = i+1;
	    		x = 0;
	    		continue;
	    	}
	    	if(text.startsWith("<b>",i))
	    	{
	    		currentFont = boldFont;
	    		i += 2;
	    		continue;
	    	}
	    	if(text.startsWith("</b>",i))
	    	{
	    		currentFont = normalFont;
	    		i += 3;
	    		continue;
	    	}
    		x += currentFont.charWidth(text.charAt(i));
    		if(x > textWidth-20)
    		{
    			if(currentLineStart < lastWhitespace)
    			{
    				// The line ends before the space and the space is dropped; i moves back to
    				// just after the space so the carried-over word is scanned again on the new
    				// line.
    				this.lines[currentLine++] = text.substring(currentLineStart,lastWhitespace);
    				i = lastWhitespace + 1;
    				currentLineStart = lastWhitespace + 1;
    				x = 0;
    			}
    			else
    			{
    				// No space on this line: the line ends at i-2 and character i-1 begins the
    				// next line.
    				this.lines[currentLine++] = text.substring(currentLineStart,i-1);
    				currentLineStart = (lastWhitespace = i-1);
    				i = i-1;
    				x = 0;
    			}
    		}
	    	if(text.charAt(i) == ' ')
	    	{
	    		lastWhitespace = i;	
	    	}
	    }
	    // Whatever follows the last break becomes the final line, so currentLine ends up as the
	    // line count minus one.
	    this.lines[currentLine] = text.substring(currentLineStart,text.length());
	    if(this.lines == null)
	    	System.out.println("Und plötzlich ist er leer, ABER: "+text);
	    
	    // 20 pixels are held back: textHeight 200 and lineHeight 15 give (200-20)/15 = 12 lines
	    // per page.
	    linesPerPage = (textHeight-20)/lineHeight;
	    scrollOffset = 0;
	    
	    // Short text shrinks the box to (lines+1)*lineHeight+10, e.g. 3 lines (currentLine 2) at
	    // 15 pixels give 70; the box is never enlarged, and linesPerPage was already computed from
	    // the larger height.
	    if((currentLine*lineHeight+2*lineHeight+10) < textHeight)
	    	textHeight = currentLine*lineHeight+2*lineHeight+10;
	    
	    super.layout(container);
	}
	
	public final void paint() {
		graphics.drawRect(x,y,textWidth,textHeight);
		
	    // Starting in plain font on every paint matches layout, which began each pass in plain
	    // font.
	    currentFont = normalFont;
	    int currentY = 0;
	    // Lines above the scroll offset are still walked so that their bold tags set the right
	    // font for the visible lines; currentY counts only the lines actually drawn.
	    for(int i = 0; i < linesPerPage + scrollOffset; i++)
	    {
	    	int currentX = 0;
	    	if(i >= lines.length) break;
		    for(int j = 0; j < lines[i].length(); j++)
		    {
		    	if(lines[i].startsWith("<b>",j))
		    	{
		    		currentFont = boldFont;
		    		j += 2;
		    		continue;
		    	}
		    	if(lines[i].startsWith("</b>",j))
		    	{
		    		currentFont = normalFont;
		    		j += 3;
		    		continue;
		    	}
	    		if(i < scrollOffset)
	    		{
	    			continue;
	    		}
	    		Game.graphics.setFont(currentFont);
	    		char currentChar = this.lines[i].charAt(j);
	    		// Characters go in 10 pixels from the box corner, with anchor 0, which MIDP treats
	    		// as top-left.
	    		Game.graphics.drawChar(currentChar,this.x+10+currentX,this.y+currentY*lineHeight+10,0);
	    		currentX += currentFont.charWidth(currentChar);
		    }
	    	
	    	if(i >= scrollOffset)
	    		currentY++;
	    }
	    
	    // An arrow in the box's bottom-right corner shows the position: with 30 lines and 12 per
	    // page, offset 24 is at least 30-12 = 18 and gets the down image, offset 0 the up image,
	    // and offset 12 the plain arrow.
	    if(lines != null && lines.length > linesPerPage)
	    {
	    	if(downArrowImage != null && scrollOffset >= lines.length-linesPerPage) // Last page
	    	{
	    		graphics.drawImage(this.downArrowImage,this.textWidth+this.x-downArrowImage.getWidth(),this.textHeight+this.y-downArrowImage.getHeight(),0);
	    	}
	    	else if(upArrowImage != null && scrollOffset == 0) // First page
	    	{
	    		graphics.drawImage(this.upArrowImage,this.textWidth+this.x-upArrowImage.getWidth(),this.textHeight+this.y-upArrowImage.getHeight(),0);
	    	}
	    	else if(arrowImage != null) // Neither first nor last page
	    	{
	    		graphics.drawImage(this.arrowImage,this.textWidth+this.x-arrowImage.getWidth(),this.textHeight+this.y-arrowImage.getHeight(),0);
	    	}
	    }
	    
		super.paint();
	}
	
	public final boolean isSelectable() {
		return true;
	}
	
	public final int getTextHeight() {
		return textHeight;
	}
	
	public final int getTextWidth() {
		return textWidth;
	}
	
	public final int getX() {
		return x;
	}
	
	public final int getY() {
		return y;
	}

	public final void setX(final int x) {
		this.x = x;
	}
	
	public final void setY(final int y) {
		this.y = y;
	}
	
	/**
	 * Moves a whole page while lines remain below: with 30 lines and 12 per page the offset goes
	 * 0, 12, 24 and then stops, since 24 is not below 18.
	 */
	public final void scrollDown() {
		if(scrollOffset < lines.length-linesPerPage)
			scrollOffset += linesPerPage;
	}
	
	/**
	 * Moves back a whole page, clamping at the first line.
	 */
	public final void scrollUp() {
		scrollOffset -= linesPerPage;
		if(scrollOffset < 0)
			scrollOffset = 0;
	}

}
