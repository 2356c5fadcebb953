/**
 * The widgets of one menu screen, in the order they were added; a MenuController lays them out,
 * moves the focus over them and paints them.
 */
public final class MenuContainer extends Widget {
}
