package app.brabetia.layout;

/**
 * Starts a layout section, which is visible and enabled by default.
 */
public class SectionNode extends Node {
	public RenderSettings.Alignment alignment;
	public boolean visible;
	public boolean enabled;
	
	public SectionNode() {
		visible = true;
		enabled = true;
	}

	@Override
	public NodeType getType() {
		return NodeType.SECTION;
	}
}
