package app.brabetia.layout;

/**
 * Starts a layout section, which is visible and horizontal by default.
 */
public class SectionNode extends Node {
	public RenderSettings.Alignment alignment;
	public boolean visible;
	public boolean horizontal;
	
	public SectionNode() {
		visible = true;
		horizontal = true;
	}

	@Override
	public NodeType getType() {
		return NodeType.SECTION;
	}
}
