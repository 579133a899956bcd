/*
 * Checks whether an inspection licence exists for a given register type, licence number and
 * authentication code, and reports the outcome as an HTML popup message on the submitted form.
 * validarVistoria first checks the required form fields, then finds the inspection through
 * ValidacaoVistoriaServico within one connection. It then appends either a confirming or a denying
 * message. The confirming message opens a second connection to fetch the holder's municipal
 * registration number. buscarCadastros supplies the register types the form offers.
 */
package es.pc.stm.vistoria;

import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.utils.TreatDate;
import es.dao.Conexao;
import es.model.stm.interfaces.IModeloDocVistoria;
import es.model.stm.model.StmAutonomoModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.types.TpCadastroStmType;
import es.tributario.servico.alvara.ValidacaoVistoriaServico;
import es.tributario.servico.cadastro.autonomo.AutonomoServico;
import es.tributario.servico.cadastro.empresa.EmpresaServico;
import es.utilitarios.sessao.EntidadeSessao;

import java.util.ArrayList;
import java.util.List;

public class VistoriaValidacaoControlador {
    /**
     * Each option's value is the enum constant name and its label is the enum description;
     * autonomous comes first, then company of the municipality.
     */
    public List<OpcaoParaSelect> buscarCadastros() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        opcoes.add(new OpcaoParaSelect(TpCadastroStmType.AUTONOMO.name(), TpCadastroStmType.AUTONOMO.getDescription()));
        opcoes.add(new OpcaoParaSelect(TpCadastroStmType.EMPRESA_DO_MUNICIPIO.name(), TpCadastroStmType.EMPRESA_DO_MUNICIPIO.getDescription()));
        return opcoes;
    }

    /**
     * Returns the same form with messages added. Found and not-found results are both added as
     * success popups, so only the text tells them apart. If validation fails, the form comes back
     * with its errors and no popup.
     */
    public FormularioValidacaoVistoria validarVistoria(EntidadeSessao entidadeSessao, FormularioValidacaoVistoria formulario) {
        formulario = this.validarFormulario(formulario);
        try (Conexao conexao = new Conexao()) {
            // The connection is already open here, so try-with-resources still closes it on this
            // early return.
            if (formulario.getEsMensagens().contemAvisoOuErro()) {
                return formulario;
            }
            IModeloDocVistoria vistoria = this.obterVistoria(formulario, conexao);

            if (vistoria == null) {
                formulario.getEsMensagens().adicionarNovoSucessoPopup(this.obterMensagemInvalida(entidadeSessao, formulario));
                return formulario;
            }

            formulario.getEsMensagens().adicionarNovoSucessoPopup(this.obterMensagemValida(entidadeSessao, vistoria));
        }

        return formulario;
    }

    private IModeloDocVistoria obterVistoria(FormularioValidacaoVistoria formulario, Conexao conexao) {
        ValidacaoVistoriaServico servico = new ValidacaoVistoriaServico(conexao);

        // Any type other than EMPRESA_DO_MUNICIPIO, AUTONOMO included, takes the autonomous lookup
        // below. A null type would throw on this call, which is why validation must stop the flow
        // before this point.
        if (formulario.getTipoCadastro().equals(TpCadastroStmType.EMPRESA_DO_MUNICIPIO)) {
            return servico.buscarVistoriaEmpresaPorNumeroCodAutenticacao(formulario.getNrVistoria(), formulario.getCodAutenticacao());
        }

        return servico.buscarVistoriaAutonomoPorNumeroCodAutenticacao(formulario.getNrVistoria(), formulario.getCodAutenticacao());
    }

    /**
     * Only the register type and licence number are required; each missing one adds its own
     * not-null error, so an empty form gets two errors.
     */
    private FormularioValidacaoVistoria validarFormulario(FormularioValidacaoVistoria formulario) {
        if (formulario.getTipoCadastro() == null) formulario.getEsMensagens().adicionarNovoErroNaoNulo("Tipo do Cadastro");
        if (formulario.getNrVistoria() == null) formulario.getEsMensagens().adicionarNovoErroNaoNulo("Número da Licença");
        return formulario;
    }

    /**
     * The user-typed number and code pass through escaparHtml before going into the HTML text.
     */
    private String obterMensagemInvalida(EntidadeSessao entidadeSessao, FormularioValidacaoVistoria formulario) {
        StringBuilder dadosDaValidacao = new StringBuilder();
        dadosDaValidacao.append("Com base nos dados informados, o(a) " + entidadeSessao.getNmEntidadeParaPortal() + "<br/>");
        dadosDaValidacao.append("<b>NÃO</b> confirma a validade da licença número " + escaparHtml(formulario.getNrVistoria()) + "<br/>");
        dadosDaValidacao.append("e código de autenticação " + escaparHtml(formulario.getCodAutenticacao()) + ".<br/>");
        return dadosDaValidacao.toString();
    }

    /**
     * Each of the five HTML-special characters becomes an entity and every other character is
     * copied unchanged. The builder starts at the input length and grows as entities lengthen the
     * text.
     */
    private static String escaparHtml(Object valor) {
        // A null value turns into the text "null". For example, a<b becomes a&lt;b.
        String texto = String.valueOf(valor);
        StringBuilder resultado = new StringBuilder(texto.length());
        for (char c : texto.toCharArray()) {
            switch (c) {
                case '&': resultado.append("&amp;"); break;
                case '<': resultado.append("&lt;"); break;
                case '>': resultado.append("&gt;"); break;
                case '"': resultado.append("&quot;"); break;
                case '\'': resultado.append("&#39;"); break;
                default: resultado.append(c);
            }
        }
        return resultado.toString();
    }

    /**
     * Builds lines for the licence number, the holder's name, the municipal registration, the
     * inspection date and the validity, and ends with a blank line.
     */
    private String obterMensagemValida(EntidadeSessao entidadeSessao, IModeloDocVistoria vistoria) {
        StringBuilder dadosDaValidacao = new StringBuilder();
        dadosDaValidacao.append("Com base nos dados informados, o(a) " + entidadeSessao.getNmEntidadeParaPortal() + "<br/>");
        dadosDaValidacao.append("confirma a autenticidade da licença número ");
        // Sem número de vistoria, usa o número da vigilância sanitária
        dadosDaValidacao.append((vistoria.getNrVistoria() != null ? vistoria.getNrVistoria() : vistoria.getNrVigilanciaSanitaria()) + ", <br/>");
        dadosDaValidacao.append("emitida para o(a) contribuinte/empresa ");
        dadosDaValidacao.append(vistoria.getPessoa().getNome());
        dadosDaValidacao.append("<br/>");

        // This runs inside validarVistoria's try block, so a second connection is open alongside
        // the first until this block ends.
        try (Conexao conexao = new Conexao()) {
            dadosDaValidacao.append("Inscrição Municipal: ");
            // Legal-entity holders are looked up as companies and all others as autonomous
            // workers, based on the person record rather than the register type chosen on the
            // form.
            if (vistoria.getPessoa().ehPessoaJuridica()) {
                StmEmpresaModel empresa = new EmpresaServico(conexao).obterEmpresaPorPessoa(vistoria.getPessoa().getCodPessoa());
                dadosDaValidacao.append(empresa.getNrInscricao());
            } else {
                StmAutonomoModel autonomo = new AutonomoServico(conexao).obterAutonomoPorPessoa(vistoria.getPessoa().getCodPessoa());
                dadosDaValidacao.append(autonomo.getNrInscricao());
            }
        }
        dadosDaValidacao.append("<br/>");

        dadosDaValidacao.append("Data da Vistoria: ");
        // Both dates use two-digit day and month and a four-digit year, separated by slashes.
        dadosDaValidacao.append(TreatDate.formatar(vistoria.getDtVistoria(), "dd/MM/yyyy"));
        dadosDaValidacao.append("<br/>");

        dadosDaValidacao.append("Validade: ");
        dadosDaValidacao.append(TreatDate.formatar(vistoria.getDtValidadeVistoria(), "dd/MM/yyyy"));
        dadosDaValidacao.append("<br/>");
        dadosDaValidacao.append("<br/>");

        return dadosDaValidacao.toString();
    }
}
