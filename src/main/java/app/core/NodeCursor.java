/*
 * A cursor over a node's tree: it reports the current entry's key, advances, and finishes the tree
 * only when nothing is pending.
 */
package app.core;

final class NodeCursor
  extends KeyEncoder.Cursor
{
  final Tree.TreeNode node;
  final Tree owner;
  
  NodeCursor(Tree.TreeNode node, Tree.TreeNode parentNode, Tree owner)
  {
    super(parentNode);
    this.node = node;
    this.owner = owner;
  }
  
  @Override
  public final KeyEncoder getNext()
  {
    if (node.tree.current == null) {
      // No current entry means there is no next key.
      return null;
    }
    return node.tree.current.key;
  }
  
  @Override
  public final boolean moveNext()
  {
    node.tree.advance();
    return true;
  }
  
  @Override
  public final boolean tryFinish()
  {
    if (node.tree.pending != null) {
      // Finishing is refused while an entry is pending.
      return false;
    }
    node.tree.finish();
    return true;
  }
}
