// Stand-in for owo-lib's ParentComponent: a component holding child components.
package io.wispforest.owo.ui.core;

import java.util.List;

public interface ParentComponent extends Component {
    List<Component> children();

    ParentComponent child(Component child);

    ParentComponent removeChild(Component child);
}
