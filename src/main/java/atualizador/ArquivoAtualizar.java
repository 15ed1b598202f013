/*
 * Plain mutable holder for three File paths (caminhoAtual, caminhoBkp, caminhoNew), read and
 * written only through its getters and setters with no checks; each stays null until its setter is
 * called.
 */
package atualizador;

import java.io.File;

/**
 * Classe para identificação em qual "path" está, atual, old e new.
 *
 */
class ArquivoAtualizar
{
    private File caminhoAtual;
    private File caminhoBkp;
    private File caminhoNew;
    
    public File getCaminhoAtual()
    {
        return caminhoAtual;
    }
    
    public void setCaminhoAtual(File caminhoAtual)
    {
        this.caminhoAtual = caminhoAtual;
    }
    
    public File getCaminhoBkp()
    {
        return caminhoBkp;
    }
    
    public void setCaminhoBkp(File caminhoBkp)
    {
        this.caminhoBkp = caminhoBkp;
    }
    
    public File getCaminhoNew()
    {
        return caminhoNew;
    }
    
    public void setCaminhoNew(File caminhoNew)
    {
        this.caminhoNew = caminhoNew;
    }
}
